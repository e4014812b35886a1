package com.frame.book.kit

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.dorvilin.base.ext.tryLaunchIO
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import com.dorvilin.base.frame.activity.ActivityFrame

/** 处理资源等待更新. */
class ResourceChecker(val activity: ActivityFrame) : LifecycleEventObserver {

    init {
        // Registers itself on creation and removes itself on ON_DESTROY, so the observer does not
        // outlive the activity.
        activity.lifecycle.addObserver(this)
    }

    /**
     * Run once by checkHitBookSourceDone, then cleared.
     */
    var pendingCallback: (() -> Unit)? = null

    /**
     * Brings the hot books, the hot book sources, the blocked search words, the voice lists and the ad configuration
     * up to date, one after the other (a failed one does not stop the next), then runs the pending
     * callback on the main thread.
     */
    fun checkResources() {
        activity.lifecycleScope.tryLaunchIO {
            runCatching { checkHitBook() }
            runCatching { checkHitBookSource() }
            runCatching { HitSearchWordSync.sync() }
            runCatching { TtsResourceSync.sync() }
            runCatching { checkAd() }
            withContext(Dispatchers.Main) { checkHitBookSourceDone(this@ResourceChecker) }
        }
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_DESTROY -> activity.lifecycle.removeObserver(this)
            else -> {}
        }
    }
}
