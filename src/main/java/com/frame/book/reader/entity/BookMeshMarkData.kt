/*
 * Plain bookmark fields; id is nullable and starts out empty, the placeholder's mark.
 */
package com.frame.book.reader.entity

/**
 * A bookmark row in the mesh reader's bookmark list. An empty id marks the placeholder row shown
 * when the list is empty.
 */
class BookMeshMarkData {
  var id: String? = ""
  var bookId: String = ""
  var chapterId: String = ""
  var chapterName: String = ""
  var content: String = ""
  var createTime: String = ""
}
