package com.frame.book.page.meshstore

import app.event.BookReadProgressEvent
import com.dorvilin.base.ext.mainScope
import androidx.lifecycle.lifecycleScope

/**
 * The branches of [BookLoadObserver] for screens not in the build yet (each
 * named in its branch). They go back into BookLoadObserver's `when` once those screens build, and this piece is
 * deleted then.
 */
internal fun BookLoadObserver.onChangedHeldOut(value: Any?) {
        when (kind) {
            0 -> {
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
            }
        }
}
