/*
 * Toasts that the source change failed because no book information was found.
 */
package com.frame.book.reader.audio

import app.util.ToastManager

internal class ChangeSourceNotFoundCoroutine {

    fun run() {
        ToastManager.getInstance().showToast(
            0,
            "换源失败，未找到书籍信息"
        )
    }
}
