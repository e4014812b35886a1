package com.frame.book.reader.transfer

import com.frame.book.databinding.BookItemMuluBinding

/**
 * Holds a list item binding together with a mutable title that starts empty.
 */
class LocalMuLuViewHolder(val binding: BookItemMuluBinding) {

  public var title: String = ""
}
