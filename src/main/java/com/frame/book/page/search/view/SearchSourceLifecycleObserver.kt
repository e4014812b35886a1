/*
 * Ties the hint observer to the page's lifecycle: it subscribes on ON_CREATE and unsubscribes on
 * ON_DESTROY.
 */
package com.frame.book.page.search.view

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class SearchSourceLifecycleObserver(private val fragment: SearchHintPage) :
    LifecycleEventObserver {
    override fun onStateChanged(resource: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_CREATE -> {
                // observeForever ignores lifecycle state, so without the removal on ON_DESTROY the
                // observer would stay registered after the page is destroyed.
                fragment.viewModel.hint.observeForever(fragment.changeObserver)
            }
            Lifecycle.Event.ON_DESTROY -> {
                fragment.viewModel.hint.removeObserver(fragment.changeObserver)
            }
            else -> {}
        }
    }
}
