/*
 * Toasts that the source change failed because no chapter information was retrieved.
 */
package com.frame.book.reader.audio

import app.util.ToastManager

internal class ChangeSourceNoChapterCoroutine {

    fun run() {
        ToastManager.getInstance().showToast(
            0,
            "换源失败，未获取到章节信息"
        )
    }
}
