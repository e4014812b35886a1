/*
 * Runs as a suspend block on a coroutine scope and adds the book shown in the detail fragment to
 * the shelf. Checks run in a fixed order: no content source at all, no selected source while no
 * source switch is running, a finished chapter-url state, and a chapter-url state still loading.
 * Each failed check only shows a toast and stops there. When all checks pass, the source, book and
 * book info are read from the detail view model and built into a BookShelfData for the mesh book
 * service, with the loading indicator wrapped around the add call.
 */
package com.frame.fengshen.fragment.bookdetail

import com.android.billingclient.api.i0_2
import com.frame.plank.bean.BookShelfData
import com.brivotor.frame.data.entities.BookSource
import com.brivotor.frame.data.entities.isEmptyContentSource
import app.util2.AppServices
import kotlinx.coroutines.CoroutineScope
import app.util.ToastManager

// Checks the source and parse state, then adds the shown book to the shelf
class AddBookCoroutine(val detail: FragmentMeshBookDetail) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        var bookSource: BookSource?
        when {
        isEmptyContentSource() -> {
        ToastManager.getInstance().showToast(0, i0_2.d("当前没有源规则，请先导入"))
        }
        // A null source only blocks here when no switch is running, so a null source during a
        // switch falls through to the later branches.
        detail.viewModel.source.value.value == null && !detail.viewModel.isSourceSwitching -> {
        ToastManager.getInstance().showToast(0, i0_2.d("当前没有可用源"))
        }
        // isFinished is tested before isLoading, so a state that reports both gets the
        // finished-state toast.
        detail.viewModel.chapterUrl.value.isFinished -> {
        ToastManager.getInstance().showToast(0, i0_2.d("数据解析失败，请刷新稍后再试"))
        }
        detail.viewModel.chapterUrl.value.isLoading -> {
        ToastManager.getInstance().showToast(0, i0_2.d("数据解析中，请不要点击过快，解析完毕即可阅读"))
        }
        else -> {
        bookSource = detail.viewModel.source.value.value
        // Reached when the source is null but a switch is in progress, which the earlier check
        // lets through.
        if (bookSource == null) {
        ToastManager.getInstance().showToast(0, i0_2.d("无可使用源"))
        } else {
        val book = detail.viewModel.book.value.value
            if (book == null) {
        ToastManager.getInstance().showToast(0, i0_2.d("书籍信息错误"))
        } else {
        val info = detail.viewModel.bookInfo.value.value
        if (info == null) {
        ToastManager.getInstance().showToast(0, i0_2.d("书籍信息错误"))
        } else {
                detail.setLoading(true)
        val service = AppServices.getMeshBookService()
                val name = info.name
        // A null chapter-url value becomes an empty key instead of stopping the add.
        val sourceKey = detail.viewModel.chapterUrl.value.value ?: ""
            // Fields passed as null or empty are not taken from this screen; the id, source main
            // id and type, urls, name, author and cover come from the view model.
            val bookShelfData = BookShelfData(null, detail.viewModel.bookId, bookSource.bookSourceMainId, null, null, null,"", null, sourceKey,
                book.bookUrl , book.tocUrl , name, info.author,
                info.coverUrl, null, null, null, null,null,
                bookSource.bookSourceType)
        val errorHandler = VipRequiredErrorHandler(detail)
        val isAdded = service.addBook(bookShelfData, false, true, errorHandler)
            // The button changes to its added state only on a true result, and a false result
            // shows no toast here.
            if (isAdded) {
        ToastManager.getInstance().showIconToast(i0_2.d("添加成功"))
                detail.updateAddBookButton(true)
            }
            // Reached after addBook returns, whatever its result.
            detail.dismissLoading()
        }
    }
            }
        }
        }
    }
}
