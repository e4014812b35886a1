/*
 * Parcelable wrapper holding one ColumnData for a preview row.
 */
package com.book.find.page.home

import android.os.Parcelable
import com.book.find.bean.ColumnData
import kotlinx.parcelize.Parcelize

@Parcelize
data class PreviewSubjectItem(
    val data:ColumnData
) : Parcelable
