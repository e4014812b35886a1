package com.brivotor.frame.data.entities.rule

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Rules that read a book-source explore (book city) page: the list and each book's fields.
 */
@Parcelize
data class ExploreRule(
    var bookList: String? = null,
    var name: String? = null,
    var author: String? = null,
    var intro: String? = null,
    var kind: String? = null,
    var lastChapter: String? = null,
    var updateTime: String? = null,
    var bookUrl: String? = null,
    var coverUrl: String? = null,
    var wordCount: String? = null
) : Parcelable
