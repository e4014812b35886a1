/*
 * Updates the book's last read date by its UUID, then refreshes the mesh book service.
 */
package com.frame.book.reader.audio

import com.brivotor.frame.data.entities.MeshBook
import app.util2.AppServices

private suspend inline fun updateLastRead(it: MeshBook) {
    AppServices.getMeshBookService().updateBookLastReadDate(it.bookUUID())
    AppServices.getMeshBookService().refresh()
}
