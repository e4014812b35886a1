/*
 * Error callback that calls dismissLoading on the held activity and ignores the throwable it is
 * given.
 */
package com.frame.plank.bean

import com.dorvilin.base.frame.activity.ActivityFrame

class DismissLoadingOnError(private val activity: ActivityFrame) : Function1<Throwable, Unit> {
    override fun invoke(throwable: Throwable) {
        activity.dismissLoading()
    }
}
