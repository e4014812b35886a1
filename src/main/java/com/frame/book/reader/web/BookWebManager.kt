/*
 * Holds the lazily resolved web-book chapter and download services and writes reading progress
 * through app services.
 */
package com.frame.book.reader.web

import com.frame.book.page.download.core.LocalMuLuViewHolder
import com.frame.plank.bean.BookRecordData
import app.util2.AppServices

object BookWebManager {

    val chapter: IWebBookChapterProvider by lazy { BookWebChapterProviderImpl.instance }

    val download: LocalMuLuViewHolder by lazy { BookWebDownloadImpl.instance }

    fun saveBookRecord(bookId: String?, chapterNo: Int, currentPos: Int, readTitle: String) {
        if (bookId != null) {
            val record = BookRecordData(bookId, chapterNo, currentPos)
            AppServices.getWebBookService()?.readRecord()?.writeBookRecord(record)
        }
        // Runs even when bookId is null, so the history title is updated whether or not a progress
        // record was written; either service may be absent, in which case its call is skipped.
        AppServices.getBookService()?.setReadHistoryTitle(bookId ?: "", readTitle)
    }

}
