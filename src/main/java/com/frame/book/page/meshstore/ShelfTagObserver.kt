package com.frame.book.page.meshstore

import androidx.lifecycle.Observer
import app.event.AudioPlayEvent
import com.frame.book.reader.audio.AudioPlayReaderHelper
import app.event.BookTagEvent2
/* The book detail's role, whose screen (FragmentMeshBookDetail) is not in the build yet:
import app.event.SaveRecordSuccessEvent
import text.StringUtils
import com.frame.fengshen.fragment.bookdetail.FragmentMeshBookDetail
import com.frame.fengshen.fragment.bookdetail.LoadCurrentChapterTitleCoroutine
import com.frame.fengshen.fragment.bookdetail.UiState
import com.brivotor.frame.data.entities.BookSource
import androidx.lifecycle.viewModelScope
import com.dorvilin.base.ext.launchScope
*/

/**
 * kind=0：书城处理书本标签事件；kind=1：音频事件刷新阅读页播放状态；其他：记录保存成功后重新加载当前章节标题。
 */
class ShelfTagObserver(
    private val target: Any,
    private val kind: Int
) : Observer<Any?> {

    /**
     * kind selects the cast target and payload type; a mismatch throws ClassCastException.
     */
    override fun onChanged(payload: Any?) {
        when (kind) {
            1 -> {
                val helper = target as AudioPlayReaderHelper
                val event = payload as AudioPlayEvent
                // The event content is not read; any audio event just triggers a refresh of the
                // play state.
                helper.refreshFloatView()
            }
            0 -> {
                val store = target as FragmentMeshBookStore
                val event = payload as BookTagEvent2
                // Only events tagged for this store are handled, and the single id is wrapped in a
                // list for the bulk removal call.
                if (event.tag == "MeshBookStore") {
                    store.bookStoreOption.removeFromCollection(listOf(event.bookId), true, null)
                }
            }
            /* else -> {
                val detail = target as FragmentMeshBookDetail
                // Nothing reloads unless the source state holds a BookSource, and only when the
                // saved record belongs to the book shown.
                val event = payload as SaveRecordSuccessEvent
                ((detail.viewModel.source.value as UiState<*>).data as BookSource?)?.let { data ->
                    if (StringUtils.isEqual(event.bookId, detail.viewModel.bookId)) {
                        val model = detail.viewModel
                        // The reload is tied to the view model scope, so it is cancelled when the
                        // view model is cleared.
                        model.viewModelScope.launchScope {
                            LoadCurrentChapterTitleCoroutine(model, data).run()
                        }
                    }
                }
            } */
        }
    }
}
