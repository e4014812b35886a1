package com.frame.book.page.history

import app.event.AudioProgressEvent
import app.event.BookGroupTagEvent
import app.util2.AppServices
import com.frame.book.page.meshstore.FragmentMeshBookStore
import com.frame.book.reader.audio.AudioPlayFloating

/**
 * The branches of [ReaderChapterObserver] for screens not in the build yet (each
 * named in its branch). They go back into ReaderChapterObserver's `when` once those screens build, and this piece is
 * deleted then.
 */
internal fun ReaderChapterObserver.onChangedHeldOut(value: Any?) {
        when (type) {
            1 -> {
                val store = target as FragmentMeshBookStore
                val event = t as BookGroupTagEvent
                if (event.tag == "MeshBookStore") {
                    val option = store.bookStoreOption
                    val bookId = event.bookId
                    val groupId = event.groupId
                    val callback = FragmentMeshBookStore.GroupMovedCallback(store)
                    // The single book id is wrapped in a list because moveToGroup takes a
                    // collection of ids.
                    option.moveToGroup(AppServices.singletonListOf(bookId), groupId, callback)
                }
            }
            2 -> {
                val floating = target as AudioPlayFloating
                val event = t as AudioProgressEvent
                // Progress is stored before updateView so the redraw uses the new current and
                // total values.
                floating.progress = Pair(event.current, event.total)
                floating.updateView()
            }
        }
}
