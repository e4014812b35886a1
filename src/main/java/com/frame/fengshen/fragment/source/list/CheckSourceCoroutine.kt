/*
 * Checks a book source in three chained stages under a progress dialog: load page 1 of the explore
 * listing and take the first book's name, search for that name and convert the first hit, then
 * fetch that book's details. The values bookName and searchMeshBook carry data forward, while
 * closeFun records a failure. Any failure shows an error dialog, dismisses the progress dialog and
 * stops. Full success cancels bgScope and fires onComplete; the dialog's cancel button also
 * cancels bgScope.
 */
package com.frame.fengshen.fragment.source.list

import android.app.ProgressDialog
import android.content.DialogInterface
import coroutine.CoroutineUtils
import text.StringUtils
import com.frame.plank.widget.dialog.DialogClickListener
import com.brivotor.frame.data.entities.MeshBook
import com.brivotor.frame.model.webBook.WebBook
import kotlinx.coroutines.CoroutineScope

/**
 * 检测
 */
class CheckSourceCoroutine(
    private val checker: CheckBookSource
) {

    suspend fun check(bgScope: CoroutineScope) {
        // Turned false by the first failing stage; the checks after stages one and two return
        // early so later stages never run.
        var closeFun = true
        val commonActivity = checker.fragment.getCommonActivity()
        val cancelDialogListener = CancelDialogListener(bgScope)
        // An indeterminate, non-cancellable dialog whose message changes as each stage starts.
        val dialog = if (StringUtils.isNotEmpty("检测书城是否可用")) ProgressDialog(commonActivity).apply {
            setTitle("") // 设置标题
            setMessage("检测书城是否可用")
            isIndeterminate = true // 设置进度是否明确，如果是true则不会显示具体的进度信息
            setCancelable(false) // 设置是否允许外部取消
            if (StringUtils.isNotEmpty("取消"))
                setButton("取消", DialogClickListener(cancelDialogListener))
            show()
        } else null
        dialog?.show()
        var bookName: String? = ""
        runCatching {
            val exploreUrls = CheckBookSource.buildExploreUrl(checker,checker.bookSource)
            // The stage fails on an empty explore list or on a first book with a null or empty
            // name, because that name becomes the search keyword.
            val exploreBook = WebBook.exploreBookAwait(bgScope, checker.bookSource, exploreUrls, 1).toList()
            if (exploreBook.isEmpty()) {
                throw RuntimeException("书城不可用")
            } else {
                val book = exploreBook.firstOrNull()
                bookName = book?.name
                if (bookName.orEmpty().isEmpty()){
                    throw RuntimeException("书城不可用")
                }
            }
        }.onFailure {
            closeFun = false
            CheckBookSource.showErrorDialog(
                checker,
                "书城不可用，请检查网络或修改排行规则后重试。"
            )
        }
        if (!closeFun) {
            dialog?.dismiss()
            return
        }
        var searchMeshBook: MeshBook? = null
        runCatching {
            dialog?.setMessage("检测搜索是否可用")
            val searchList = WebBook.searchBookAwait(bgScope, checker.bookSource, bookName.orEmpty()).toList()
            if (searchList.isEmpty()) {
                throw RuntimeException("搜索不可用")
            } else {
                // Only the first search result is used; it is converted to a MeshBook for the
                // details stage.
                searchMeshBook = searchList.firstOrNull()?.toBook()
                if (searchMeshBook == null){
                    throw RuntimeException("搜索不可用")
                }
            }
        }.onFailure {
            closeFun = false
            CheckBookSource.showErrorDialog(
                checker,
                "搜索不可用，请检查网络或修改搜索规则后重试。"
            )
        }
        if (!closeFun){
            dialog?.dismiss()
            return
        }
        runCatching {
            dialog?.setMessage("检测书籍详情是否可用")
            // searchMeshBook is set here because the search stage returns early otherwise; any
            // exception from the details fetch counts as a failure.
            WebBook.getBookInfoAwait(
                bgScope,
                checker.bookSource, searchMeshBook!!)
        }.onFailure {
            closeFun = false
            CheckBookSource.showErrorDialog(
                checker,
                "书籍详情不可用，请检查网络或修改详情规则后重试。"
            )
        }
        dialog?.dismiss()
        // On success, the background scope is cancelled before the completion callback runs.
        if (closeFun){
            CoroutineUtils.cancelScope(bgScope)
            checker.onComplete?.invoke()
        }
    }

    private class CancelDialogListener(private val bgScope: CoroutineScope) :
        Function1<DialogInterface, Unit> {
        override fun invoke(it: DialogInterface) {
            CoroutineUtils.cancelScope(bgScope)
        }

    }

}
