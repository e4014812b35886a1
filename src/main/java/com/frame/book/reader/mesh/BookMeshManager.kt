/*
 * Shared entry point for the reader core and downloader, and for saving reading progress. Both
 * cores are fetched lazily. Progress is written to the mesh book service, the history title is
 * set, and a save event is broadcast. Book source URLs are synced to two stores inside the
 * caller's coroutine scope.
 */
package com.frame.book.reader.mesh

import app.util2.AppServices
import app.event.EventSaveRecordSuccess
import com.dorvilin.base.ext.tryLaunch
import com.frame.book.page.download.core.BookDownloader
import com.frame.plank.bean.BookRecordData
import com.brivotor.frame.data.appDb
import com.brivotor.frame.data.entities.MeshBook
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlinx.coroutines.CoroutineScope

object BookMeshManager {
    /**
     * The singletons are not touched until a getter first reads them.
     */
    private val coreLazy = lazy {
        BookMeshChapterProviderImpl.singletonHolder
    }

    private val downloadLazy = lazy {
        BookMeshDownloadImpl.lazyInstance
    }

    val readerCore: BookStore
        get() = coreLazy.value

    val downloadCore: BookDownloader
        get() = downloadLazy.value

    fun saveReadRecord(
        bookId: String?,
        chapterId: Int,
        pagePos: Int,
        readTitle: String
    ) {
        // The record is written only with a real book id, but the history title and the event
        // below still go out.
        if (bookId != null) {
            val recordData = BookRecordData(bookId, chapterId, pagePos)
            AppServices.getMeshBookService()?.readRecord()?.writeBookRecord(recordData)
        }
        AppServices.getBookService()?.setReadHistoryTitle(bookId ?: "", readTitle)
        // Posted even when bookId is null, so observers must accept a null id.
        LiveEventBus.get(EventSaveRecordSuccess::class.java).post(
            EventSaveRecordSuccess(bookId)
        )
    }

    fun syncMeshBookInfo(scope: CoroutineScope, meshBook: MeshBook) {
        // Nothing is synced unless the book passes its own parameter check.
        if (!meshBook.checkNecessaryParams()) return
        scope.tryLaunch {
            //同步数据到数据库
            AppServices.getMeshBookService()?.updateBookSource(
                meshBook.bookUUID,
                meshBook.bookSourceMainId,
                meshBook.bookUrl,
                meshBook.tocUrl
            )
            // The search-book table is matched by name, author and source id, not by UUID.
            appDb.searchBookDao.updateBookUrlAndTocUrl(
                meshBook.name,
                meshBook.author,
                meshBook.bookSourceMainId,
                meshBook.bookUrl,
                meshBook.tocUrl
            )
        }
    }

}
