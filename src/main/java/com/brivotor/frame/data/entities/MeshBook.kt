/*
 * In-memory book that links the shelf, the rule engine and the Room caches. It becomes a BookInfo
 * for the detail cache and a SearchBook for the search cache, and both of those convert back into
 * it. Its bookUUID is fixed once the object is built, since only the init block derives it.
 */
package com.brivotor.frame.data.entities

import android.os.Parcelable
import app.util.KeyDeriver
import kotlinx.parcelize.Parcelize

/**
 * A book of a book source as the reader, the mesh store and the rule engine hold it: the detail
 * and table-of-contents links, the fields read from the detail page and the mesh-store id.
 * infoHtml keeps a detail page already fetched (by a search) so it is not fetched again.
 */
@Parcelize
data class MeshBook(
    var bookUrl: String = "",
    var tocUrl: String = "",
    var bookSourceMainId: String = "",
    var name: String = "",
    var author: String = "",
    var kind: String? = null,
    var coverUrl: String? = null,
    var intro: String? = null,
    var wordCount: String? = null,
    var latestChapterTitle: String? = null,
    var infoHtml: String? = null,
    var bookUUID: String = "",
    var canUpdate: Boolean = true,
    var lastReviewChapter: String? = null
) : Parcelable {

    /**
     * Runs on every construction, copy() included, but only fills an empty bookUUID. An id that is
     * already set or copied is kept, and setting name later does not recompute it.
     */
    init {
        // A book made from its name and author alone (the shelf's cache action and its more-actions sheet make
        // one so) gets the id derived from them, the one the shelf, the download list and the chapter cache use.
        if (bookUUID.isEmpty() && name.isNotEmpty()) bookUUID = MeshBook.bookUUID(name, author)
    }

    /**
     * A null cover becomes an empty string because BookInfo's cover is non-null. infoHtml,
     * bookUUID, canUpdate and lastReviewChapter are not carried.
     */
    fun toBookInfo(): BookInfo = BookInfo(
        name = name,
        author = author,
        bookSourceMainId = bookSourceMainId,
        bookUrl = bookUrl,
        tocUrl = tocUrl,
        coverUrl = coverUrl ?: "",
        intro = intro,
        kind = kind,
        wordCount = wordCount,
        latestChapterTitle = latestChapterTitle
    )

    /** The fields the reader and the store need: name, author, source, detail and contents links. */
    fun checkNecessaryParams(): Boolean =
        name.isNotEmpty() && author.isNotEmpty() && bookSourceMainId.isNotEmpty() && bookUrl.isNotEmpty() && tocUrl.isNotEmpty()

    /**
     * bookUUID, canUpdate and lastReviewChapter are dropped, and the SearchBook takes the current
     * time as its time.
     */
    fun toSearchBook(): SearchBook = SearchBook(
        kind = kind,
        bookUrl = bookUrl,
        name = name,
        author = author,
        coverUrl = coverUrl,
        intro = intro,
        bookSourceMainId = bookSourceMainId,
        wordCount = wordCount,
        infoHtml = infoHtml,
        latestChapterTitle = latestChapterTitle,
        tocUrl = tocUrl
    )

    companion object {
        /** The id of a book by its name and author, the same whichever source it is read from. */
        fun bookUUID(name: String, author: String): String = KeyDeriver.derive("$name$author")
    }
}
