package com.frame.book.page.meshstore

import androidx.lifecycle.Observer
import com.frame.book.reader.mesh.ActivityMeshReader
import app.event.BookFlagsEvent
/* The roles of screens not in the build yet (FragmentMeshBookStore):
import androidx.lifecycle.lifecycleScope
import com.dorvilin.base.ext.launchWithHandler
import app.event.BookUuidEvent
*/

// Shared observer; [type] selects which handler runs for the observed value.
class StoreReaderObserver(
    val fragment: Any,
    val type: Int
) : Observer<Any> {

    /**
     * The casts below throw ClassCastException if fragment or value does not match the type chosen
     * at construction.
     */
    override fun onChanged(value: Any) {
        when(type){
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val callback = fragment as (Any) -> Unit
                callback(value)
            }
            else -> {
                fragment as ActivityMeshReader
                value as BookFlagsEvent
                // A hit book shows the empty message; otherwise page state 15 is shown.
                if (value.isHitBook){ fragment.showChapterError("这里什么都没有", "", false, false, false) }
                else{ fragment.showChapterError() }
            }
            /* 0 -> {
                fragment as FragmentMeshBookStore
                value as BookUuidEvent
                // Handled in the fragment lifecycle scope, so the work is cancelled when the
                // fragment is destroyed.
                fragment.lifecycleScope.launchWithHandler { fragment.onBookUuidEvent(value) }
            } */
        }
    }
}
