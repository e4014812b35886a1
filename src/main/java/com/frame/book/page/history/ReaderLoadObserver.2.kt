package com.frame.book.page.history

import app.event.BookTagEvent
import com.frame.book.page.meshstore.FragmentMeshBookStore
import com.frame.book.reader.audio.AudioPlayFloating

/**
 * The branches of [ReaderLoadObserver] for screens not in the build yet (each
 * named in its branch). They go back into ReaderLoadObserver's `when` once those screens build, and this piece is
 * deleted then.
 */
internal fun ReaderLoadObserver.onChangedHeldOut(value: Any?) {
        when (type) {
            1 -> {
                val store = target as FragmentMeshBookStore
                val event = t as BookTagEvent
                // Only events tagged for the mesh book store are acted on; other tags are ignored.
                if (event.tag == "MeshBookStore") {
                    store.bookStoreOption.open(event.bookId, true, null)
                }
            }
            2 -> {
                (target as AudioPlayFloating).updateView()
            }
        }
}
