package com.frame.book.page.meshstore

import androidx.lifecycle.lifecycleScope
import com.dorvilin.base.ext.launchWithHandler
import app.event.BookUuidEvent

/**
 * The branches of [StoreReaderObserver] for screens not in the build yet (each
 * named in its branch). They go back into StoreReaderObserver's `when` once those screens build, and this piece is
 * deleted then.
 */
internal fun StoreReaderObserver.onChangedHeldOut(value: Any?) {
        when(type){
            0 -> {
                fragment as FragmentMeshBookStore
                value as BookUuidEvent
                // Handled in the fragment lifecycle scope, so the work is cancelled when the
                // fragment is destroyed.
                fragment.lifecycleScope.launchWithHandler { fragment.onBookUuidEvent(value) }
            }
        }
}
