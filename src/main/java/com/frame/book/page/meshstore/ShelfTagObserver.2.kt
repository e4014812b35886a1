package com.frame.book.page.meshstore

import app.util2.AppServices
import app.event.BookTagEvent
import app.event.SaveRecordSuccessEvent
import text.StringUtils
import com.frame.book.page.meshstore.dialog.MeshBookStoreOption
import com.frame.fengshen.fragment.bookdetail.FragmentMeshBookDetail
import com.frame.fengshen.fragment.bookdetail.LoadCurrentChapterTitleCoroutine
import com.frame.fengshen.fragment.bookdetail.UiState
import com.brivotor.frame.data.entities.BookSource
import androidx.lifecycle.viewModelScope
import com.dorvilin.base.ext.launchScope

/**
 * The branches of [ShelfTagObserver] for screens not in the build yet (each
 * named in its branch). They go back into ShelfTagObserver's `when` once those screens build, and this piece is
 * deleted then.
 */
internal fun ShelfTagObserver.onChangedHeldOut(value: Any?) {
        when (kind) {
            0 -> {
                val store = target as FragmentMeshBookStore
                val event = payload as BookTagEvent
                // Only events tagged for this store are handled, and the single id is wrapped in a
                // list for the bulk removal call.
                if (event.tag == "MeshBookStore") {
                    (store.meshStoreOption.value as MeshBookStoreOption).removeAllFromCollection(AppServices.singletonListOf(event.bookId), true, null)
                }
            }
            else -> {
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
            }
        }
}
