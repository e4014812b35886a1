/*
 * Shows a short success toast; being suspend, it must be called from a coroutine.
 */
package com.book.find.page.rss.read

import app.util.ToastManager

suspend fun ReadRssSaveImageSuccess() {
    ToastManager.getInstance().showToast(0, "保存成功")
}
