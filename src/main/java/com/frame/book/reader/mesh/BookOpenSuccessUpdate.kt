package com.frame.book.reader.mesh

import com.brivotor.frame.data.entities.MeshBook
import services.AppServices

class BookOpenSuccessUpdate(private val detail: MeshBook) {

    /**
     * The last-read date is stored before the UI refresh, so the refresh shows the new date.
     */
    suspend fun update() {
        AppServices.meshBookService.updateBookLastReadDate(detail.bookUUID())
        AppServices.meshBookService.onlyRefreshUI()
    }

}
