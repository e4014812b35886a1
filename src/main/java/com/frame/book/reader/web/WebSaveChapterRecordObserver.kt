/*
 * Counts the chapters first read during this reader session and posts the count as a
 * ReadChapterEvent when the lifecycle is destroyed. nextPage is called for each turned page; only
 * a chapter's first visit changes anything.
 */
package com.frame.book.reader.web

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.event.ReadChapterEvent
import app.util2.AppServices
import com.dorvilin.base.ext.tryLaunch
import com.frame.book.reader.mesh.BookMeshManager
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * The web reader's twin of the text reader's MeshSaveChapterRecordObserver: a turned page (or a
 * spoken one) marks its chapter read, counted once per chapter for a signed-in user, and the count
 * is announced when the reader closes.
 */
class WebSaveChapterRecordObserver(private val reader: ActivityWebReader) : LifecycleEventObserver {

    /** Chapters newly read by a signed-in user in this session. */
    var recordId: Int = 0

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            // No event is posted when nothing new was read.
            if (recordId != 0) {
                LiveEventBus.get(ReadChapterEvent::class.java).post(ReadChapterEvent(recordId))
            }
            // Detaching here stops any further callbacks to this observer.
            source.lifecycle.removeObserver(this)
        }
    }

    fun nextPage(bookId: String, cid: String?) {
        cid ?: return
        // Runs in the reader's lifecycle scope, so a pending check ends with the screen.
        reader.lifecycleScope.tryLaunch {
            if (!BookMeshManager.readerCore.isChapterRead(bookId, cid)) {
                // Reading while logged out still marks the chapter read, but it is not counted.
                if (AppServices.getUserCenterService().isLogin()) recordId++
                BookMeshManager.readerCore.readChapter(bookId, cid)
            }
        }
    }
}
