/*
 * Holds one search hit. Equality and hash use only realUrl and rawUrl, so two hits that differ
 * only in title count as equal.
 */
package com.frame.book.crawl.site

class BookSite(title: String = "", realUrl: String = "", rawUrl: String = "") {
    val title: String = title
    var realUrl: String = realUrl
    val rawUrl: String = rawUrl

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The classes must match exactly, so a subclass instance never equals a BookSite.
        if (other?.javaClass != javaClass) return false

        other as BookSite

        if (realUrl != other.realUrl) return false
        if (rawUrl != other.rawUrl) return false

        return true
    }

    override fun hashCode(): Int {
        var result = realUrl.hashCode()
        result = 31 * result + rawUrl.hashCode()
        return result
    }

    override fun toString(): String {
        return "{title: $title, realUrl: $realUrl, rawUrl: $rawUrl}"
    }
}
