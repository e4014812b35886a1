/*
 * Error callback for a source change: it hides the reader's loading indicator first, then shows a
 * failure toast.
 */
package com.frame.book.reader.image

import app.util.ToastManager

class ChangeSourceErrorHandler(private val reader: ActivityImageReader):(Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        reader.dismissLoading()
        ToastManager.getInstance().showToast(0, "切换失败")
    }
}
