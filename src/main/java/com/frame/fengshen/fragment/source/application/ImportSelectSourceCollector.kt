/*
 * Handles ImportEvents for an import of selected sources. Unlike the bulk-import collector, it
 * shows a plain loading dialog and shows the success toast on every Finished event.
 */
package com.frame.fengshen.fragment.source.application

import app.util.ToastManager
import com.android.billingclient.api.i0_2
import kotlinx.coroutines.ensureActive
import com.frame.book.R
import g5.ImportEvent
import kotlin.coroutines.coroutineContext

class ImportSelectSourceCollector(
    private val hot: FragmentSourceApplicationHot
) {
    suspend fun emit(value: ImportEvent) {
        if (value == ImportEvent.Loading) {
            val loading = hot.getString(R.string.book_loading_import_book_source)
            hot.showLoading(loading)
            return
        }
        if (value is ImportEvent.Progress) {
            hot.viewModel.importedSourceIds[value.id] = "1"
            return
        }
        if (value is ImportEvent.Finished) {
            val count = value.count
            // The count is prefixed to the message, so a count of 3 gives "3条源导入成功". A count of 0
            // still shows the toast.
            val text = count.toString() + "条源导入成功"
            val res = i0_2.d(text)
            ToastManager.getInstance().showIconToast(res)
            // The list is refreshed only when at least one source was imported.
            if (value.count > 0) {
                hot.refreshList()
            }
            hot.dismissLoading()
            coroutineContext.ensureActive()
            return
        }
        if (value == ImportEvent.Failed) {
            hot.dismissLoading()
            // Throws CancellationException if the collecting coroutine was cancelled, once the
            // dialog is closed.
            coroutineContext.ensureActive()
            return
        }
    }
}
