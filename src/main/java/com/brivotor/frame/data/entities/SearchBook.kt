/*
 * Room cache of search and explore results, keyed by name, author and source id. The source object
 * and the merged source-id list live only in memory, and toBook turns a result into a MeshBook for
 * opening.
 */
package com.brivotor.frame.data.entities

import androidx.room.Entity
import androidx.room.Ignore
import com.brivotor.frame.data.appDb

/**
 * A book found by a search or an explore page of one source, kept per name, author and source so
 * the detail page and the change-source list can find it again. bookSource belongs to the search
 * that found it and is not stored; infoHtml is the detail page when the search gave one.
 */
@Entity(tableName = "searchBooks", primaryKeys = ["name", "author", "bookSourceMainId"])
data class SearchBook(
    var kind: String? = null,
    var bookUrl: String = "",
    var name: String = "",
    var author: String = "",
    var coverUrl: String? = null,
    var intro: String? = null,
    var bookSourceMainId: String = "",
    var wordCount: String? = null,
    var infoHtml: String? = null,
    var latestChapterTitle: String? = null,
    var tocUrl: String = "",
    var customIntro: String? = null,
    var time: Long = System.currentTimeMillis()
) {

    /**
     * Delegates with kind null, so every other column takes its default, including time, which
     * becomes the moment of construction.
     */
    @Ignore
    constructor() : this(null)

    @Ignore
    var bookSource: BookSource? = null

    /** The sources a search result was merged from, each once. */
    @Ignore
    val bookSourceIdList: ArrayList<String> = ArrayList()

    fun addBookSourceMainId(bookSourceMainId: String) {
        // Keeps first-seen order and skips an id that is already present.
        if (!bookSourceIdList.contains(bookSourceMainId)) bookSourceIdList.add(bookSourceMainId)
    }

    /**
     * bookUUID is passed explicitly, so even a result with an empty name gets the name-and-author
     * id that MeshBook's init would skip.
     */
    fun toBook(): MeshBook = MeshBook(
        bookUrl = bookUrl,
        tocUrl = tocUrl,
        bookSourceMainId = bookSourceMainId,
        name = name,
        author = author,
        kind = kind,
        coverUrl = coverUrl,
        intro = intro,
        wordCount = wordCount,
        latestChapterTitle = latestChapterTitle,
        infoHtml = infoHtml,
        bookUUID = MeshBook.bookUUID(name, author)
    )
}

/** Stores the books, replacing rows of the same name, author and source. */
fun List<SearchBook>.insertSearchBook() {
    // All rows go to the DAO in one call, spread from the list.
    appDb.searchBookDao.insert(*toTypedArray())
}
