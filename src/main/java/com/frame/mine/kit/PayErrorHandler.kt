/*
 * Pay error handler: hides the loading view, then gives the callback the throwable's message, or
 * an empty string if it is null.
 */
package com.frame.mine.kit

import com.dorvilin.base.frame.activity.ActivityFrame

class PayErrorHandler(
    private val activity: ActivityFrame,
    private val callback: PayCallback
) : Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {
        activity.dismissLoading()
        callback.onError(it.message.orEmpty())
    }
}
