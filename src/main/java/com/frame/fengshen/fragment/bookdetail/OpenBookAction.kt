/*
 * Opens the book shown by FragmentMeshBookDetail in the reader, but only after a chain of guard
 * checks, each of which shows a toast and returns on failure. invoke is a suspend operator, so a
 * caller runs it from a coroutine as action(). All state comes from the fragment's view model,
 * read in a fixed order: source availability, parse state, then the source, book and book-info
 * values.
 */
package com.frame.fengshen.fragment.bookdetail

import androidx.lifecycle.lifecycleScope
import app.util.ToastManager
import com.android.billingclient.api.i0_2
import com.frame.book.reader.mesh.BookMeshManager
import com.brivotor.frame.data.entities.isEmptyContentSource

internal class OpenBookAction(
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
        // Either flag lets the call go on. Comparing with == true treats a null hasSource value as
        // false, so the toast below shows only when hasSource is not true and isSourceReady is
        // false.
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
        // A finished parse state stops here, and a loading one stops at the next check, so the
        // null checks below are reached only when the parse state is neither.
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
        val bookInfo = flag.bookInfoState.value.value
        if (bookInfo == null) {
            ToastManager.getInstance().showToast(
                0,
                i0_2.d("书籍信息错误")
            )
            return
        }
        // The book is synced with the fragment's lifecycleScope before the reader opens, and the
        // token comes from getReaderToken.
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
