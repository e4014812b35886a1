package com.dorvilin.base.update.proxy.impl



/**
 * Tells the listener that a check starts; nothing without a listener.
 */
internal suspend fun XUpdateRequest.checkUpdateBeforeCoroutine() {
    val finalListener = updateListener ?: return

    finalListener.onDestroy()
}
