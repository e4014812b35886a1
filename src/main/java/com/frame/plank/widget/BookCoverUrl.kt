package com.frame.plank.widget

/**
 * 书籍封面地址*/
data class BookCoverUrl(val url:String?)
