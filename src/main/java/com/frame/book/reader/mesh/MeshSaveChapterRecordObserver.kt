/*
 * Lifecycle observer that acts when the reader is destroyed. It saves a read-history entry for the
 * open book, posts a read-chapter event when recordId is non-zero, and then unregisters itself.
 * The history entry combines the view model's book with the page loader's chapter list and current
 * position. saveNextPageRecord starts one coroutine for each turned page and passes this observer
 * to it.
 */
package com.frame.book.reader.mesh

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.dorvilin.base.ext.tryLaunch
import com.dorvilin.base.ext.safeGet
import com.frame.plank.bean.BookShelfData
import com.jeremyliao.liveeventbus.LiveEventBus
import app.event.ReadChapterEvent
import app.util2.AppServices

/**生命周期观察者，用于在页面销毁时存储当前的阅读记录*/
class MeshSaveChapterRecordObserver constructor(reader: ActivityMeshReader) :
    LifecycleEventObserver {

    /**当前阅读器页面*/
    val reader: ActivityMeshReader

    /**浏览记录ID*/
    var recordId: Int = 0
    init {
        this.reader = reader
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_DESTROY -> {
                // History is saved only while the view model's isLoadingChapters flag is true.
                if (reader.viewModel.isLoadingChapters) {
                    // The current chapter title falls back to an empty string when safeGet yields
                    // null. Read percent comes from the chapter count and the 1-based position: 10
                    // chapters at mCurChapterPos 4 pass 10 and 5. The count and the 0-based
                    // position are also passed separately.
                    AppServices.getMeshBookService().saveReadHistory(
                        BookShelfData(
                            null,
                            reader.viewModel.openMeshBook.bookId(),
                            reader.viewModel.openMeshBook.meshBook().bookSourceMainId,
                            null,
                            null,
                            null,
                            safeGet(
                                reader.meshPageLoader.mCurChapterPos,
                                reader.meshPageLoader.chapterList
                            )?.title ?: "",
                            null,
                            reader.meshPageLoader.chapterList.lastOrNull()?.title,
                            reader.viewModel.openMeshBook.meshBook().bookUrl,
                            reader.viewModel.openMeshBook.meshBook().tocUrl,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            AppServices.getMeshBookService().readPercent(
                                reader.meshPageLoader.chapterList.size,
                                reader.meshPageLoader.mCurChapterPos + 1,
                                ""
                            )
                        ),
                        reader.meshPageLoader.chapterList.size,
                        reader.meshPageLoader.mCurChapterPos
                    )
                }

                if (recordId != 0) {
                    //发送阅读章节事件
                    LiveEventBus.get(ReadChapterEvent::class.java).post(ReadChapterEvent(recordId))
                }
                // Unregistering on destroy means this cleanup runs once for each registration.
                source.lifecycle.removeObserver(this)
            }

            else -> {}
        }
    }

    /** Marks the chapter of a turned page as read (counted for a signed-in user). */
    fun saveNextPageRecord(bookId: String, cid: String?) {
        // A null chapter id records nothing.
        cid ?: return
        reader.lifecycleScope.tryLaunch { NextPageRecordCoroutine(bookId, cid, this@MeshSaveChapterRecordObserver) }
    }
}
