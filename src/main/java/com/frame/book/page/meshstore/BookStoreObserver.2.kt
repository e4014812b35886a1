package com.frame.book.page.meshstore

import androidx.lifecycle.lifecycleScope
import com.dorvilin.base.ext.tryLaunch
import app.event.BookLinkPositionEvent

/**
 * The branches of [BookStoreObserver] for screens not in the build yet (each
 * named in its branch). They go back into BookStoreObserver's `when` once those screens build, and this piece is
 * deleted then.
 */
internal fun BookStoreObserver.onChangedHeldOut(value: Any?) {
        when(type){
            0 -> {
                fragment as FragmentMeshBookStore
                value as BookLinkPositionEvent
                // Events with a null or empty bookId are dropped.
                if (!value.bookId.isNullOrEmpty()) { fragment.lifecycleScope.tryLaunch { FragmentMeshBookStore.handleBookLinkPosition(value) } }
            }
        }
}
