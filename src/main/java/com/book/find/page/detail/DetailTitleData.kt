package com.book.find.page.detail

/**
 * A section title row of a detail list, e.g. "评论  12" above the comments.
 */
data class DetailTitleData(val title: String)
