/*
 * A JSON holder for the online font list; font_list stays null unless the answer fills it.
 */
package com.frame.book.reader.font

/**
 * The server's answer to the online font list (BookApi.fontList): the fonts offered for download.
 */
class FontListData {
    var font_list: List<FontData>? = null
}
