/*
 * Ends a failed address lookup by showing a toast when a scope is given, then always stopping the
 * service.
 */
package com.frame.book.reader.audio

import kotlinx.coroutines.CoroutineScope
import app.util.ToastManager

suspend fun CoroutineScope?.loadContentErrorCoroutine(service: AudioPlayService, error: Throwable) {
    if (this != null) {
        ToastManager.getInstance().showToast(0, "获取到资源链接失败")
    }
    service.stopSelf()
}
