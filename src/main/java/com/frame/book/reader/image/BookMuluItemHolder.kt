/*
 * Holds an optional row binding, its book's UUID and a mutable title that starts empty.
 */
package com.frame.book.reader.image

import com.frame.book.databinding.BookItemMuluBinding

class BookMuluItemHolder(
    val mBinding: BookItemMuluBinding?,
    val bookUUID: String
) {
    var title: String = ""
}
