/*
 * Error callback for sending: passes the throwable to the global error handler when one is set,
 * then hides the loading.
 */
package com.frame.mine.page.feedback

import errors.GlobalErrorHandler

class SendErrorHandler(
    private val feedBack: ActivityFeedBack
) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        GlobalErrorHandler.errorHandler?.invoke(it)
            feedBack.dismissLoading()

    }
}
