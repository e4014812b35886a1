package com.frame.book.page.history

import androidx.lifecycle.Observer
import app.event.ClientIdEvent
import com.dorvilin.base.ext.safeGet
import com.frame.book.reader.entity.TxtChapter
import com.frame.book.reader.mesh.ActivityMeshReader
import app.event.BookGroupTagEvent
import app.util2.AppServices
import com.frame.book.page.meshstore.FragmentMeshBookStore
import com.frame.book.page.meshstore.moveToGroup
/* The role of a screen not in the build yet (AudioPlayFloating):
import app.event.AudioProgressEvent
import com.frame.book.reader.audio.AudioPlayFloating
*/

/**
 * Type selects both the target cast and the event cast; passing a target or event of another kind
 * for that type throws ClassCastException.
 */
class ReaderChapterObserver(
    private val type: Int,
    private val target: Any?
) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        when (type) {
            0 -> {
                (target as Function1<Any?, Any?>).invoke(t)
            }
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
            else -> {
                val reader = target as ActivityMeshReader
                val event = t as ClientIdEvent
                val chapterList = reader.meshPageLoader.chapterList
                // The current position may be out of range for the chapter list; in that case the
                // first chapter is tried instead.
                var chapter: TxtChapter? = safeGet(reader.meshPageLoader.mCurChapterPos, chapterList)
                if (chapter == null) {
                    chapter = reader.meshPageLoader.chapterList.firstOrNull()
                }
                // With no chapter at all the page state is still refreshed; otherwise only an
                // event for the shown chapter refreshes it.
                if (chapter == null) {
                    reader.showChapterError()
                } else if (event.cid == chapter.cid) {
                    reader.showChapterError()
                }
                // The pending load job is cancelled for every event, whether or not it matched the
                // current chapter.
                reader.viewModel.cancelLoadChapterJob()
            }
            /* Waits for AudioPlayFloating:
            2 -> {
                val floating = target as AudioPlayFloating
                val event = t as AudioProgressEvent
                // Progress is stored before updateView so the redraw uses the new current and
                // total values.
                floating.progress = Pair(event.current, event.total)
                floating.updateView()
            } */
        }
    }
}
