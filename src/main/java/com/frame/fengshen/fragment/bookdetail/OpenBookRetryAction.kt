/*
 * Runs the same guarded open as a retry: toasts and stops when no source rules exist, no source is
 * ready, or parsing is finished or still loading. It then takes the source, book and book info
 * from the fragment's view model, stopping on the first null. Only when every check passes does it
 * sync the book and open the reader. The suspend operator invoke is called as retry() from a
 * coroutine.
 */
package com.frame.fengshen.fragment.bookdetail

import androidx.lifecycle.lifecycleScope
import app.util.ToastManager
import com.android.billingclient.api.i0_2
import com.frame.book.reader.mesh.BookMeshManager
import com.brivotor.frame.data.entities.isEmptyContentSource

internal class OpenBookRetryAction(
    private val detail: FragmentMeshBookDetail
) {
    suspend operator fun invoke() {
        if (isEmptyContentSource()) {
            ToastManager.getInstance().showToast(
                0,
                i0_2.d("当前没有源规则，请先导入")
            )
            return
        }
        val flag = detail.getViewModel()
        // A null hasSource value counts as false here, so isSourceReady alone can let the call
        // continue.
        if (flag.sourceConfig().hasSource.value == true
            || flag.isSourceReady
        ) {

        } else {
            ToastManager.getInstance().showToast(
                0,
                i0_2.d("当前没有可用源")
            )
            return
        }
        // Both parse checks read the state at call time, so a retry made while loading keeps
        // stopping until the state changes.
        if (flag.parseState.value.isFinished()) {
            ToastManager.getInstance().showToast(
                0,
                i0_2.d("数据解析失败，请刷新稍后再试")
            )
            return
        }
        if (flag.parseState.value.isLoading()) {
            ToastManager.getInstance().showToast(
                0,
                i0_2.d("数据解析中，请不要点击过快，解析完毕即可阅读")
            )
            return
        }
        val meshSource = flag.bookSourceState.value.value
        if (meshSource == null) {
            ToastManager.getInstance().showToast(
                0,
                i0_2.d("无可使用源")
            )
            return
        }
        val meshBook = flag.meshBookState.value.value
        if (meshBook == null) {
            ToastManager.getInstance().showToast(
                0,
                i0_2.d("书籍信息错误")
            )
            return
        }
        // Book info shares its error message with the missing-book case, so the toast does not
        // show which of the two was null.
        val bookInfo = flag.bookInfoState.value.value
        if (bookInfo == null) {
            ToastManager.getInstance().showToast(
                0,
                i0_2.d("书籍信息错误")
            )
            return
        }
        BookMeshManager.syncMeshBookInfo(detail.lifecycleScope, meshBook)
        detail.openMeshBook(
            meshBook = meshBook,
            meshSource = meshSource,
            bookInfo = bookInfo,
            token = detail.getViewModel().getReaderToken()
        )
        return
    }
}
