package com.frame.plank.widget

/**
 * 书籍封面名称
 */
data class BookCoverName(val name : String?)
