/*
 * Turns each ImportEvent from a bulk import into UI work on the host fragment. Loading opens a
 * loading dialog, and Progress records the source id. Finished and Failed both close the dialog.
 */
package com.frame.fengshen.fragment.source.application

import app.util.ToastManager
import com.android.billingclient.api.i0_2
import kotlinx.coroutines.ensureActive
import com.frame.book.R
import g5.ImportEvent
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.coroutineContext

class ImportAllSourceCollector(
    private val hot: FragmentSourceApplicationHot
) : FlowCollector<ImportEvent> {
    override suspend fun emit(value: ImportEvent) {
        if (value == ImportEvent.Loading) {
            val loading = hot.getString(R.string.book_loading_import_book_source)
            hot.showLoadingCancelable(loading, false)
            return
        }
        if (value is ImportEvent.Progress) {
            // Writes into the view model's importedSourceIds map, which QueryAllBookSourceLoader
            // also fills from the database.
            hot.viewModel.importedSourceIds[value.id] = "1"
            return
        }
        if (value is ImportEvent.Finished) {
            // With a count of zero the toast and the refresh are skipped, but the dialog is still
            // dismissed below.
            if (value.count > 0) {
                val text = value.count.toString() + "条源导入成功"
                val res = i0_2.d(text)
                ToastManager.getInstance().showIconToast(res)
                hot.refreshList()
            }
            hot.dismissLoading()
            // Throws CancellationException if the collecting coroutine has been cancelled, after
            // the dialog is gone.
            coroutineContext.ensureActive()
            return
        }
        if (value == ImportEvent.Failed) {
            hot.dismissLoading()
            coroutineContext.ensureActive()
            return
        }
    }
}
