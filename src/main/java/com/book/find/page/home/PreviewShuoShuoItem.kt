/*
 * Parcelable wrapper pairing one BookSayItemData with an isFav flag, default false.
 */
package com.book.find.page.home

import android.os.Parcelable
import com.frame.plank.bean.BookSayItemData
import kotlinx.parcelize.Parcelize

@Parcelize
data class PreviewShuoShuoItem(
    val data:BookSayItemData,
    val isFav:Boolean = false
) : Parcelable
