/*
 * Adds a book to read history through the book service, taking source id and name from the view
 * model's book source.
 */
package com.frame.book.reader.audio

import com.brivotor.frame.data.entities.MeshBook
import app.util2.AppServices

private inline fun AudioReaderViewModel.addReadHistory(it: MeshBook) {
    AppServices.getBookService().addMeshBookToReadHistory(
        it.bookUUID(),
        it.name,
        it.coverUrl.orEmpty(),
        it.author,
        this.bookSource().bookSourceMainId,
        this.bookSource().bookSourceName,
        it.bookUrl,
        1)
}
