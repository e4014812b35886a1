/*
 * Reports the error to the global handler, if set, then hides the activity's loading indicator.
 */
package com.frame.mine.page.feedback

import errors.GlobalErrorHandler

class ErrorCallback(private val activity:ActivityFeedBack):(Throwable)->Unit {
    override fun invoke(error: Throwable) {
        GlobalErrorHandler.errorHandler?.invoke(error)
        activity.dismissLoading()
    }

}
