/*
 * Base activity for reader screens. Subclasses supply the book id, the page loader, chapter info
 * and cache checks, and this class handles shared startup and teardown. When events are set up it
 * calls e_2 check and starts book listen time tracking with the read time service. It also
 * finishes the activity whenever a PlainEventC is posted. On destroy it releases ReaderLazyHolder.
 */
package com.frame.book.reader

import android.content.res.Configuration
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.e_2
import com.frame.book.reader.entity.TxtChapter
import com.frame.book.reader.pageLoader.PageLoader
import com.frame.book.reader.register.PowerService
import com.frame.plank.widget.ui.ActivityCommon
import com.jeremyliao.liveeventbus.LiveEventBus
import app.event.PlainEventC
import book.reader.toolbar.ReaderLazyHolder
import app.util2.AppServices

abstract class ActivityBaseReader : ActivityCommon() {
    var inBookShelf = false
    lateinit var powerService: PowerService

    abstract fun openBookId(): String
    abstract fun hideNavigationBar()
    open fun isFromDetail() = false
    open fun setShowBottomActionBar(show: Boolean) {}
    open fun setNightIcon(isNight: Boolean) {}
    abstract fun loadChapterInfo(chapters: List<TxtChapter>)
    abstract fun isChapterCached(chapterId: String): Boolean
    open fun downloadBook(batch: Boolean) {}
    abstract fun pageLoader(): PageLoader
    /**
     * Reads the current configuration on every access, so the value follows rotation.
     */
    val isPortrait: Boolean
        get() = resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT

    override fun initEvent() {
        super.initEvent()
        e_2.d().check(this)
        // The safe call skips tracking when no read time service is available.
        AppServices.getReadTimeService()?.initBookListenTime(this)
        // The observer is tied to this activity's lifecycle, so it stops receiving once the
        // activity is destroyed.
        LiveEventBus.get(PlainEventC::class.java)
                .observe(this, Observer {
                    finish()
                })
    }

    override fun onDestroy() {
        super.onDestroy()
        ReaderLazyHolder.release()
    }
}
