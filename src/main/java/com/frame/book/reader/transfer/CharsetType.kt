package com.frame.book.reader.transfer

/**
 * The text encodings a local TXT can be read in; the name is the Java charset name used to
 * decode it.
 */
enum class CharsetType {
  UTF8, GBK
}
