/*
 * Runs an update check: checkUpdateBeforeCoroutine on the main dispatcher, then doCheckUpdate only
 * when NetUtils reports a connection, otherwise error -1000; any Exception becomes error -9999.
 */
package com.dorvilin.base.update.proxy.impl

import app.xupdate.model.UpdateError
import com.dorvilin.base.utils.NetUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun XUpdateRequest.startUpdateCoroutine() {
    try {
        withContext(Dispatchers.Main) { checkUpdateBeforeCoroutine() }

        if (NetUtils.isConnected()) {
            doCheckUpdate()
        } else {
            notifyError(UpdateError(null, -1000))
        }
    } catch (e: Exception) {
        notifyError(UpdateError(e, -9999))
    }
}
