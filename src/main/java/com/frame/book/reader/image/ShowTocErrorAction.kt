/*
 * Shows a fixed toast saying the source switch failed because no chapter information was obtained.
 */
package com.frame.book.reader.image

import app.util.ToastManager

class ShowTocErrorAction {

    fun run() {
        val msg = "换源失败，未获取到章节信息"
        ToastManager.getInstance().showToast(0,msg)
    }
}
