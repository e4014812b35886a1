/*
 * Opens the book in the reader like the other open actions, with one difference: the reader token
 * is taken from the parse state's value and not from the view model's reader token. The same guard
 * chain runs first: source rules, source availability, parse state, then non-null source, book and
 * book info, each failure showing a toast and returning. invoke is a suspend operator run from a
 * coroutine.
 */
package com.frame.fengshen.fragment.bookdetail

import androidx.lifecycle.lifecycleScope
import app.util.ToastManager
import com.android.billingclient.api.i0_2
import com.frame.book.reader.mesh.BookMeshManager
import com.brivotor.frame.data.entities.isEmptyContentSource

internal class OpenBookWithTokenAction(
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
        // A finished or loading parse state ends the call, so the token read below comes from a
        // parse state that was neither.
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
        BookMeshManager.syncMeshBookInfo(detail.lifecycleScope, meshBook)
        detail.openMeshBook(
            meshBook = meshBook,
            meshSource = meshSource,
            bookInfo = bookInfo,
            token = detail.getViewModel().parseState.value.value ?: ""
        )
        return
    }
}
