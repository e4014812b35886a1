/*
 * Saves a source's chapters in two places. Each BookChapter is tagged with the book uuid, has its
 * id refreshed and is inserted into the database. The list is then mapped to BookChapterData and
 * stored under the book's title, author and source.
 */
package com.frame.fengshen.fragment.bookdetail

import com.frame.book.reader.entity.BookChapterData
import com.frame.book.reader.mesh.BookStoreProvider
import com.brivotor.frame.data.appDb
import com.brivotor.frame.data.entities.BookChapter

internal suspend fun ChangeBookSourceViewModel.saveChapterList(
    list: List<BookChapter>,
    bookUUID: String,
    bookSourceMainId: String
): MutableList<BookChapterData> {
    list.forEach { chapter ->
        chapter.bookUUID = bookUUID
        chapter.refreshChapterId()
        appDb.getBookChapterDao().insert(chapter)
    }

    val chapters =
        list.map {
            BookChapterData(
                bookUUID, it.title, BookChapter.id(it.url), it.absoluteURL
            )
        }.toMutableList()
    val bookStore = BookStoreProvider.getBookStore()
    bookStore.saveChapterList(bookTitle, bookAuthor, bookSourceMainId, chapters)
    // The returned list keeps the input order.
    return chapters
}
