/*
 * Returns a coroutine body that saves a reading percent on the named book. Both book services are
 * refreshed only when the update changed a row.
 */
package com.frame.book.page.localstore

import kotlinx.coroutines.CoroutineScope
import app.util2.AppServices

/**
 * @name: UpdateBookPercentCoroutine
 * @desc: 更新阅读进度全局协程体
 */
fun updateBookPercentCoroutine(name: String, percent: String): suspend CoroutineScope.() -> Unit = {
    LocalBookFiles.findBookByName(name)?.let {
        it.percent = percent
        if (it.update() > 0) {
            AppServices.getTransferBookService().refresh()
            AppServices.getMeshBookService().refresh()
        }
    }
}
