/*
 * Sets up a confirm dialog that queues the selected books for caching. On confirm it shows a
 * loading state on the context's fragment and runs the download request on the IO dispatcher. It
 * then toasts the outcome, clears the loading state and calls the optional finish callback.
 */
package com.frame.book.page.webstore

import androidx.lifecycle.lifecycleScope
import app.util.ToastManager
import utils.ResUtils
import com.dorvilin.base.ext.mainScope
import com.frame.book.reader.web.BookWebManager
import com.frame.plank.widget.dialog.ConfirmDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The book list goes to a single downloadWebBook call, so one boolean result decides one toast for
 * the whole list.
 */
class CacheConfirmAction(
    private val context: CacheContext,
    private val finishCallback: (() -> Unit)?,
    private val book: List<Pair<String, String>>
) : (ConfirmDialog) -> Unit {

    override fun invoke(dialog: ConfirmDialog) {
        // 设置对话框消息文本
            dialog.message = ResUtils.getString("确定要缓存所选书籍？")

            // 设置确认回调（用户点击确认按钮）
        dialog.onConfirmCallback = {
            context.fragment.lifecycleScope.mainScope {
                context.fragment.setLoading(false)
                // 将缓存任务添加到后台下载队列
                val success = withContext(context.fragment.lifecycleScope.coroutineContext + Dispatchers.IO) {
                    BookWebManager.download.downloadWebBook(book)
                }

                // Success and failure both go on to dismissing the loading state and calling
                // finishCallback.
                if (success) {
                    ToastManager.getInstance().showToast(0, "已添加到缓存列表中")
                } else {
                    ToastManager.getInstance().showToast(0, "任务添加失败")
                }

                // 隐藏加载动画
                context.fragment.dismissLoading()

                // 执行完成回调
                finishCallback?.invoke()
            }
        }
    }
}
