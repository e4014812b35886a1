/*
 * Parcelable pairing of a ColumnArticle with a required isFav flag.
 */
package com.book.find.page.home

import android.os.Parcelable
import com.book.find.bean.ColumnArticle
import kotlinx.parcelize.Parcelize

@Parcelize
data class PreviewSubjectArticleItem(
    val data:ColumnArticle,
    val isFav:Boolean
) : Parcelable
