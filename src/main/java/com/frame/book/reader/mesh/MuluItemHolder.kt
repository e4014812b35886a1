/*
 * Holds an optional item binding, a fixed book UUID and a mutable chapter title.
 */
package com.frame.book.reader.mesh

import com.frame.book.databinding.BookItemMuluBinding

class MuluItemHolder(val binding: BookItemMuluBinding?, val bookUUID: String) {
    var chapterTitle = ""
}
