/*
 * Records the book's last-read date through the mesh book service, then asks that service to
 * refresh the UI.
 */
package com.frame.book.reader.mesh

import com.brivotor.frame.data.entities.MeshBook
import app.util2.AppServices

class BookOpenSuccessUpdate(private val detail: MeshBook) {

    suspend fun update() {
        AppServices.getMeshBookService().updateBookLastReadDate(detail.bookUUID)
        AppServices.getMeshBookService().onlyRefreshUI()
    }

}
