package com.frame.book.kit

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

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

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_DESTROY -> activity.lifecycle.removeObserver(this)
            else -> {}
        }
    }
}
