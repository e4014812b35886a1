/*
 * Acts as one LiveData observer whose behaviour is fixed by a type code given at construction.
 * Code 0 forwards each value to a function target, and code 1 opens a book in the book store
 * screen. Any other code treats the value as a chapter-loaded event for a reader. Both target and
 * value are cast unchecked, so the code must match the objects passed in.
 */
package com.frame.book.page.history

import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.event.ClientIdRefreshEvent
import com.dorvilin.base.ext.mainScope
import com.frame.book.reader.manager.DebugTimer
import com.frame.book.reader.mesh.ActivityMeshReader
import com.frame.book.reader.pageLoader.PageLoader
import app.event.BookTagEvent
import com.frame.book.page.meshstore.FragmentMeshBookStore
import com.frame.book.page.meshstore.open
/* The role of a screen not in the build yet (AudioPlayFloating):
import com.frame.book.reader.audio.AudioPlayFloating
*/

class ReaderLoadObserver(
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
                val event = t as BookTagEvent
                // Events with any other tag are ignored.
                if (event.tag == "MeshBookStore") {
                    store.bookStoreOption.open(event.bookId, true, null)
                }
            }
            else -> {
                // 数据加载成功时回调
                val reader = target as ActivityMeshReader
                val event = t as ClientIdRefreshEvent
                DebugTimer.log("\u7ae0\u8282\u52a0\u8f7d\u6210\u529f@" + event.cid)
                // The chapter is reopened only while the loader is still loading, so a page
                // already shown is left as is.
                if (reader.meshPageLoader.pageStatus == PageLoader.STATUS_LOADING) {
                    reader.meshPageLoader.openChapter()
                }
                reader.viewModel.hasReadRecord = true
                // hasReadRecord is set first, so openBookSuccess sees it when run in the reader's
                // lifecycle scope.
                reader.lifecycleScope.mainScope {
                    reader.openBookSuccess()
                }
            }
            /* Waits for AudioPlayFloating:
            2 -> {
                (target as AudioPlayFloating).updateView()
            } */
        }
    }
}
