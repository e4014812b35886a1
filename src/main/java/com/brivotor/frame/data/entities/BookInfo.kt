/*
 * Room cache of a book's detail, keyed by name, author and source id. updateBookInfo merges a
 * fresh MeshBook into it, and toBook gives one back.
 */
package com.brivotor.frame.data.entities

import androidx.room.Entity
import androidx.room.Ignore

/**
 * A book's detail as last read from its source, kept per name, author and source so the detail
 * page shows it before the source answers again.
 */
@Entity(tableName = "book_infos", primaryKeys = ["name", "author", "bookSourceMainId"])
data class BookInfo(
    var name: String = "",
    var author: String = "",
    var bookSourceMainId: String = "",
    var bookUrl: String = "",
    var tocUrl: String = "",
    var coverUrl: String = "",
    var intro: String? = null,
    var kind: String? = null,
    var wordCount: String? = null,
    var latestChapterTitle: String? = null
) {

    @Ignore
    constructor() : this("")

    /** Takes the fields the source gave for [book]; a field the source left empty keeps its value. */
    fun updateBookInfo(book: MeshBook) {
        // Non-empty strings overwrite. Name and author are key columns, so changing them makes the
        // next write target a different row.
        if (book.name.isNotEmpty()) name = book.name
        if (book.author.isNotEmpty()) author = book.author
        if (book.bookUrl.isNotEmpty()) bookUrl = book.bookUrl
        if (book.tocUrl.isNotEmpty()) tocUrl = book.tocUrl
        if (!book.coverUrl.isNullOrEmpty()) coverUrl = book.coverUrl!!
        // Nullable fields are taken whenever they are not null, so an empty intro from the source
        // does replace the stored one, while an empty name would not.
        book.intro?.let { intro = it }
        book.kind?.let { kind = it }
        book.wordCount?.let { wordCount = it }
        book.latestChapterTitle?.let { latestChapterTitle = it }
    }

    /**
     * bookUUID is not passed, so MeshBook's init derives it from name and author when name is not
     * empty.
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
        latestChapterTitle = latestChapterTitle
    )
}
