package com.frame.plank.bean

/**
 * Where a book was last read: the chapter and the page inside it, stored per book id.
 */
data class BookRecordData(
    var bookId: String = "",
    var chapter: Int = 0,
    var pagePos: Int = 0,
)
