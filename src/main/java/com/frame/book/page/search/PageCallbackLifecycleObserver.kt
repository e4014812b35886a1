/*
 * Ties the search activity's ViewPager2 page-change callback to the activity's lifecycle. The
 * callback is registered on ON_CREATE and unregistered on ON_DESTROY; other events are ignored.
 */
package com.frame.book.page.search

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

internal class PageCallbackLifecycleObserver(private val activity: ActivitySearch) : LifecycleEventObserver {
        override fun onStateChanged(lifecycleOwner: LifecycleOwner, event: Lifecycle.Event) {
            when (event) {
                Lifecycle.Event.ON_CREATE -> {
                    activity.viewBinding.viewPage2.registerOnPageChangeCallback(activity.pageChangeCallback)
                }

                Lifecycle.Event.ON_DESTROY -> {
                    // Uses the same pageChangeCallback instance, so this removes exactly the
                    // callback registered on create.
                    activity.viewBinding.viewPage2.unregisterOnPageChangeCallback(activity.pageChangeCallback)
                }

                else -> {}
            }
        }
}
