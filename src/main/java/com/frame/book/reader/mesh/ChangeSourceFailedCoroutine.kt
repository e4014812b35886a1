/*
 * Shows a fixed toast text through the shared ToastManager instance.
 */
package com.frame.book.reader.mesh

import app.util.ToastManager

internal fun changeSourceFailedCoroutine() {
    ToastManager.getInstance().showToast(0, "换源失败，未找到书籍信息")
}
