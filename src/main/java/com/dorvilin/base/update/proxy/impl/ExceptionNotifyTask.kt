package com.dorvilin.base.update.proxy.impl

import app.xupdate.callback.UpdateProcessListener
import app.xupdate.model.UpdateError
import app.xupdate.XUpdateManager

/**
 * A [Runnable] responsible for notifying the user interface about encountered exceptions.
 *
 * This task receives an [UpdateError] that encapsulates details about the exception.
 * Upon running, it informs the listener through the [onErrorReport] method and logs
 * the string representation of the exception.
 */
class ExceptionNotifyTask(val listener: UpdateProcessListener, val exception: UpdateError) : Runnable {

    /**
     * Unlike ErrorNotifyTask, this leaves initialized unchanged. The listener is the one captured
     * when the task was created.
     */
    override fun run() {
        listener.onErrorReport(exception)
        XUpdateManager.logger.log("KitNotifyTask=$exception")
    }
}
