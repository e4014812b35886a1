package com.dorvilin.base.update.proxy.impl

import app.xupdate.XUpdateManager

/**
 * Returns without touching the helper when no update listener is set.
 */
internal suspend fun XUpdateRequest.checkUpdateBeforeCoroutine() {
    val finalListener = updateListener ?: return

    finalListener.onDestroy()
    XUpdateManager.instance.getHelper()
}
