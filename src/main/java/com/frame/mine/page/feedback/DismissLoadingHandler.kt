/*
 * Error callback that ignores the throwable and only hides the feedback activity's loading
 * indicator.
 */
package com.frame.mine.page.feedback

class DismissLoadingHandler(private val feedBack: ActivityFeedBack) : (Throwable) -> Unit {

    override fun invoke(it: Throwable) {
        feedBack.dismissLoading()
    }

}
