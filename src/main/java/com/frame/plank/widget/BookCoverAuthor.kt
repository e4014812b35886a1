package com.frame.plank.widget

/**
 * 书籍封面作者
 */
data class BookCoverAuthor(val author:String?)
