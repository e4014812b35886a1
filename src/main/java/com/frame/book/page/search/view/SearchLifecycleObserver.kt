package com.frame.book.page.search.view

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Ties the web search page's hint observer (refreshListener: a new search word starts the crawl)
 * to the page's create and destroy events, as SearchSourceLifecycleObserver does for the sources'
 * page.
 */
class SearchLifecycleObserver(private val fragment: FragmentBaseSearchWeb) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_CREATE -> {
                fragment.viewModel.hint.observeForever(fragment.refreshListener)
            }
            Lifecycle.Event.ON_DESTROY -> {
                fragment.viewModel.hint.removeObserver(fragment.refreshListener)
            }
            else -> {}
        }
    }
}
