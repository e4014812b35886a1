/*
 * A LitePal table row that records one opened web-book chapter by bid and cid.
 */
package com.frame.book.reader.entity

import org.litepal.crud.LitePalSupport

/** A chapter of a web book that was opened: book id (bid) and chapter id (cid). */
class WebBookChapterRecord : LitePalSupport() {
  var bid: String = ""
  var cid: String = ""
}
