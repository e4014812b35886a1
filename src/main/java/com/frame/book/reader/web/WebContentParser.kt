/*
 * Strips tags from the cleaned HTML, then keeps only trimmed, non-blank lines joined by newlines.
 */
package com.frame.book.reader.web

import com.frame.plank.extend.HtmlCleaner

/**
 * The readable text of a chapter page's HTML: line-break tags become new lines, entities are
 * decoded, every other tag is dropped, and blank lines go; each line is trimmed.
 */
fun parseWebContent(cleaner: HtmlCleaner): String {
  val text = HtmlCleaner.replaceRegex(cleaner.cleanHtml().html, "<[^>]+>", "")
  // lines() splits on \n, \r\n and \r alike.
  return text.lines().map { it.trim() }.filter { it.isNotEmpty() }.joinToString("\n")
}
