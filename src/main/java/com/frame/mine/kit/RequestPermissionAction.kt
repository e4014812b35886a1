/*
 * Opens the bind-phone route asynchronously and, through PermissionResultListener, runs the block
 * only when the route returns a result with all extras present.
 */
package com.frame.mine.kit

import com.dorvilin.base.frame.activity.ActivityFrame
import app.util2.AppServices

class RequestPermissionAction(private val activity: ActivityFrame, private val block: () -> Unit) : () -> Unit {

    override fun invoke() {
        AppServices.buildBindPhoneRoute()
            .navigateAsync(activity, PermissionResultListener(block))
    }
}
