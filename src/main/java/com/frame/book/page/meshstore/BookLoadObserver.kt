package com.frame.book.page.meshstore

import androidx.lifecycle.Observer
import app.event.RecordSelectEvent
import com.frame.book.reader.manager.DebugTimer
import com.frame.book.reader.mesh.ActivityMeshReader
/* The roles of screens not in the build yet (FragmentMeshBookStore):
import app.event.BookReadProgressEvent
import com.dorvilin.base.ext.mainScope
import androidx.lifecycle.lifecycleScope
*/

/**
 * kind=0：书城收到事件后加载对应书本；其他：阅读器按选中记录跳转章节并完成打开。
 */
class BookLoadObserver(
    private val target: Any,
    private val kind: Int
) : Observer<Any?> {

    /**
     * kind picks both the cast target and the payload type, so a mismatched kind throws
     * ClassCastException here.
     */
    override fun onChanged(payload: Any?) {
        when (kind) {
            else -> {
                val activity = target as ActivityMeshReader
                val event = payload as RecordSelectEvent
                // Record index 0 or below keeps the loader's current chapter, and the book is
                // still opened.
                if (event.recordIndex > 0) {
                    activity.meshPageLoader.skipToChapter(event.recordIndex)
                }
                DebugTimer.log("[" + Thread.currentThread().name + "]从本地打开成功")
                activity.openBookSuccess()
            }
            /* 0 -> {
                val store = target as FragmentMeshBookStore
                val event = payload as BookReadProgressEvent
                // Events without a book UUID are dropped, so no load starts for an empty id.
                if (event.bookUUID.isNullOrEmpty()) {
                    return
                }
                // The load runs in the fragment's lifecycle scope, so it ends with the fragment's
                // lifecycle.
                store.lifecycleScope.mainScope {
                    LoadBookFromEvent(event, store).run()
                }
            } */
        }
    }
}
