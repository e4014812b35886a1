package com.frame.book.page.meshstore

import androidx.lifecycle.Observer
import com.frame.book.reader.mesh.ActivityMeshReader
import app.event.RecordSelectAltEvent
/* The roles of screens not in the build yet (FragmentMeshBookStore):
import androidx.lifecycle.lifecycleScope
import com.dorvilin.base.ext.tryLaunch
import app.event.BookLinkPositionEvent
*/

// Shared observer; [type] selects which handler runs for the observed value.
class BookStoreObserver(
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
                fragment as ActivityMeshReader
                value as RecordSelectAltEvent
                // Only a positive recordIndex skips to a chapter; openBookSuccess runs either way.
                if (value.recordIndex > 0){ fragment.meshPageLoader.skipToChapter(value.recordIndex) }
                fragment.openBookSuccess()
            }
            else -> {
                // Any other type: fragment is any (Any) -> Unit and receives the value unchanged.
                @Suppress("UNCHECKED_CAST")
                val callback = fragment as (Any) -> Unit
                callback(value)
            }
            /* 0 -> {
                fragment as FragmentMeshBookStore
                value as BookLinkPositionEvent
                // Events with a null or empty bookId are dropped.
                if (!value.bookId.isNullOrEmpty()) { fragment.lifecycleScope.tryLaunch { FragmentMeshBookStore.handleBookLinkPosition(value) } }
            } */
        }
    }
}
