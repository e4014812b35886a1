/*
 * Callback that tells whether an update dialog was offered to the user.
 */
package com.frame.admob.update

interface UpdateFinishListener {
    fun onFinish(hasUpdate: Boolean);
}
