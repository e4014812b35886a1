/*
 * A LitePal table row that records one opened mesh-book chapter by bid and cid.
 */
package com.frame.book.reader.entity

import org.litepal.crud.LitePalSupport

/** A chapter of a mesh book that was opened: book id (bid) and chapter id (cid). */
class MeshBookChapterRecord : LitePalSupport() {
  var bid: String = ""
  var cid: String = ""
}
