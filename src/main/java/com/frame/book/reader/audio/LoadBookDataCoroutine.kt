package com.frame.book.reader.audio

import androidx.lifecycle.viewModelScope
import com.dorvilin.base.ext.ScopedJob
import com.frame.book.reader.mesh.BookMeshManager
import com.frame.book.reader.mesh.MeshBookFinder
import com.brivotor.frame.data.entities.isHitBook
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import app.event.BookFlagsEvent
import app.event.RecordSelectEvent
import app.event.RecordSelectAltEvent
import common.AppServices
import coroutine.CoroutineUtils

/**
 * Loads the chapter list for the book held by AudioPlay, first from the local store and then from
 * the network source, and posts the result as bus events.
 */
class LoadBookDataCoroutine(private val viewModel: AudioReaderViewModel) {

    suspend fun invoke(scope: CoroutineScope) {
        // Failures while queuing the pay check or clearing the old chapter list are swallowed so
        // loading still goes on.
        runCatching {
            ScopedJob.launchAsync(viewModel.viewModelScope, PayCallback(viewModel, null), 2)
            viewModel.chapterList.value.clear()
        }
        var hasCache = false
        // A hit book skips all chapter loading; only the flag event is posted.
        if (isHitBook(AudioPlay.getBook().bookId())) {
            LiveEventBus.get(BookFlagsEvent::class.java).post(BookFlagsEvent(true, true))
        } else {
            viewModel.inBookShelf = AppServices.meshBookService().inBookShelf(AudioPlay.getBook().bookId())
            viewModel.log("\u5f00\u59cb\u67e5\u8be2\u7ae0\u8282\u5217\u8868")
            val getBookForMainBuilder = MeshBookFinder(scope, Dispatchers.IO)
            getBookForMainBuilder.setBookName(AudioPlay.getBook().bookName())
            getBookForMainBuilder.setAuthor(AudioPlay.getBook().bookAuthor())
            getBookForMainBuilder.fetchTocEnabled = true
            val getBookMainId = AudioPlay.getBook().bookSourceMainId()
            val getBookSource = getBookForMainBuilder.sourceId(getBookMainId)
            val bookAndSource = getBookSource.getBook()
            // No book found for this source: the flag event is posted with different arguments
            // than when the source itself is missing.
            if (bookAndSource == null) {
                LiveEventBus.get(BookFlagsEvent::class.java).post(BookFlagsEvent(false, true))
            } else {
                val currentBookSource = getBookSource.bookSource
                if (currentBookSource == null) {
                    LiveEventBus.get(BookFlagsEvent::class.java).post(BookFlagsEvent())
                } else {
                    viewModel.source = currentBookSource
                    // The book and its source main id must be updated before any later step reads
                    // currentBookSource() or AudioPlay.bookSource.
                    AudioPlay.getBook().setMeshBook(bookAndSource)
                    AudioPlay.getBook().setBookSourceMainId(viewModel.currentBookSource().bookSourceMainId)
                    AudioPlay.bookSource = viewModel.currentBookSource()
                    // Cancellation is checked between steps so a stale load stops before it
                    // changes shared player state.
                    CoroutineUtils.ensureActive(scope)
                    val bookName = AudioPlay.getBook().bookName()
                    val bookSourceMainId = viewModel.currentBookSource().bookSourceMainId
                    val bookSourceName = viewModel.currentBookSource().bookSourceName
                    viewModel.log("\u4e66\u540d[$bookName],\u4e66\u6e90[$bookSourceMainId][$bookSourceName],\u5f00\u59cb\u4ece\u672c\u5730\u7ae0\u8282\u5217\u8868\u67e5\u8be2")
                    val mainId = viewModel.currentBookSource().bookSourceMainId
                    val localChapterInfo = BookMeshManager.Companion.getReaderCore().fetchChapters(scope, Dispatchers.IO, bookAndSource.bookUUID(), mainId)
                    if (localChapterInfo == null || localChapterInfo.isEmpty()) {
                        viewModel.log("\u4e66\u540d[${AudioPlay.getBook().bookName()}],\u4e66\u6e90[${viewModel.currentBookSource().bookSourceMainId}][${viewModel.currentBookSource().bookSourceName}],\u5f00\u59cb\u67e5\u8be2\u672c\u5730\u7ae0\u8282\u5217\u8868\u67e5\u8be2\u5931\u8d25")
                    } else {
                        val localBookName = AudioPlay.getBook().bookName()
                        val localSourceMainId = viewModel.currentBookSource().bookSourceMainId
                        val localSourceName = viewModel.currentBookSource().bookSourceName
                        val chapterCount = localChapterInfo.size
                        val bookChapterData = localChapterInfo.lastOrNull()
                        val title = bookChapterData?.title
                        viewModel.log("\u4e66\u540d[$localBookName],\u4e66\u6e90[$localSourceMainId][$localSourceName],\u672c\u5730\u67e5\u8be2\u6210\u529f\uff0c\u627e\u5230\u7ae0\u8282\u6570\u91cf($chapterCount),\u6700\u540e\u7ae0\u8282($title)")
                        CoroutineUtils.ensureActive(scope)
                        // The index is found against the local list before AudioPlay's chapters
                        // are replaced by it.
                        val defaultChapterIndex = viewModel.findChapterIndex(localChapterInfo)
                        val txtChapterList = localChapterInfo.map { it.txtChapter }
                        AudioPlay.setChapters(txtChapterList)
                        // A negative index means no chapter matched, so fall back to the default one
                        LiveEventBus.get(RecordSelectEvent::class.java).post(RecordSelectEvent(if (defaultChapterIndex < 0) viewModel.defaultChapterIndex() else defaultChapterIndex))
                        // Marks that a usable chapter list exists; a later online success then
                        // does not post a second selection event.
                        hasCache = true
                    }
                    CoroutineUtils.ensureActive(scope)
                    viewModel.log("\u4e66\u540d[${AudioPlay.getBook().bookName()}],\u4e66\u6e90[${viewModel.currentBookSource().bookSourceMainId}][${viewModel.currentBookSource().bookSourceName}],\u5f00\u59cb\u67e5\u8be2\u7f51\u7edc\u7ae0\u8282\u5217\u8868")
                    val onlineBookChapterList = BookMeshManager.Companion.getReaderCore().fetchChaptersFromSource(scope, Dispatchers.IO, AudioPlay.getBook().bookName(), AudioPlay.getBook().bookAuthor(), viewModel.currentBookSource().bookSourceMainId)
                    // An online list of the same size as the local one brings nothing new
                    if (onlineBookChapterList == null || onlineBookChapterList.isEmpty() || (localChapterInfo != null && onlineBookChapterList.size == localChapterInfo.size)) {
                        viewModel.log("\u4e66\u540d[${AudioPlay.getBook().bookName()}],\u4e66\u6e90[${viewModel.currentBookSource().bookSourceMainId}][${viewModel.currentBookSource().bookSourceName}],\u7f51\u7edc\u67e5\u8be2\u5931\u8d25\uff01")
                    } else {
                        val onlineBookName = AudioPlay.getBook().bookName()
                        val onlineSourceMainId = viewModel.currentBookSource().bookSourceMainId
                        val onlineSourceName = viewModel.currentBookSource().bookSourceName
                        val chapterCount = onlineBookChapterList.size
                        val bookChapterData = onlineBookChapterList.lastOrNull()
                        val title2 = bookChapterData?.title
                        viewModel.log("\u4e66\u540d[$onlineBookName],\u4e66\u6e90[$onlineSourceMainId][$onlineSourceName],\u7f51\u7edc\u67e5\u8be2\u6210\u529f\uff0c\u627e\u5230\u7ae0\u8282\u6570\u91cf($chapterCount),\u6700\u540e\u7ae0\u8282($title2)")
                        CoroutineUtils.ensureActive(scope)
                        // The online list is cached before it replaces AudioPlay's chapters, so
                        // the next open can take the local path.
                        BookMeshManager.Companion.getReaderCore().cacheChapterInfo(AudioPlay.getBook().bookName(), AudioPlay.getBook().bookAuthor(), viewModel.currentBookSource().bookSourceMainId, onlineBookChapterList)
                        val txtChapterList = onlineBookChapterList.map { it.txtChapter }
                        AudioPlay.setChapters(txtChapterList)
                        // Only when nothing came from local storage is the selection posted, and
                        // as the alternate event type.
                        if (!hasCache) {
                            val defaultChapterIndex2 = viewModel.findChapterIndex(onlineBookChapterList)
                            LiveEventBus.get(RecordSelectAltEvent::class.java).post(RecordSelectAltEvent(if (defaultChapterIndex2 < 0) viewModel.defaultChapterIndex() else defaultChapterIndex2))
                        }
                        hasCache = true
                    }
                    CoroutineUtils.ensureActive(scope)
                    // Failure is reported only when neither the local nor the online list gave
                    // chapters.
                    if (!hasCache) {
                        viewModel.log("\u4e66\u540d[${AudioPlay.getBook().bookName()}],\u4e66\u6e90[${viewModel.currentBookSource().bookSourceMainId}]\u6253\u5f00\u5931\u8d25\uff01")
                        LiveEventBus.get(BookFlagsEvent::class.java).post(BookFlagsEvent())
                    } else {
                        viewModel.log("\u4e66\u540d[${AudioPlay.getBook().bookName()}],\u4e66\u6e90[${viewModel.currentBookSource().bookSourceMainId}]\u6253\u5f00\u6210\u529f\uff01")
                        // History and last-read updates run in the view model scope, so they are
                        // not cancelled when this load's scope ends.
                        ScopedJob.launchAsync(viewModel.viewModelScope, AddReadHistoryCoroutine(bookAndSource, viewModel, null), 2)
                        ScopedJob.launchAsync(viewModel.viewModelScope, UpdateLastReadCoroutine(bookAndSource, null), 2)
                    }
                    // The source list refresh runs last, and only when this scope is still active.
                    scope.coroutineContext.ensureActive()
                    viewModel.filmSearchStore.value.updateSourceList(AudioPlay.getBook().bookName(), AudioPlay.getBook().bookAuthor(), null)
                }
            }
        }
    }
}
