/*
 * Handles the cache action from the long-press sheet. It dismisses the helper's dialog, then, in
 * the fragment's lifecycle scope, shows loading and requests a download by book id and source. It
 * toasts the result and dismisses loading.
 */
package com.frame.book.page.webstore

import androidx.lifecycle.lifecycleScope
import app.util.ToastManager
import kotlinx.coroutines.launch
import com.dorvilin.base.ext.mainScope
import com.frame.book.reader.web.BookWebManager

class DownloadActionLambda(val helper: MoreActionHelper) : (MoreActionHelper.BookRef) -> Unit {
    override fun invoke(book: MoreActionHelper.BookRef) {
        helper.dialog?.dismiss()
        helper.fragment.lifecycleScope.launch {
            helper.fragment.lifecycleScope.mainScope {
                helper.fragment.setLoading(false)
            }
            // source may be null, because BookRef.source is nullable.
            val success = BookWebManager.download.downloadWebBook(book.bookId,book.source)
            if (success) {
                ToastManager.getInstance().showToast(0, "已添加到缓存列表中")
            } else {
                ToastManager.getInstance().showToast(0, "任务添加失败")
            }
            helper.fragment.lifecycleScope.mainScope {
                helper.fragment.dismissLoading()
            }
        }
    }
}
