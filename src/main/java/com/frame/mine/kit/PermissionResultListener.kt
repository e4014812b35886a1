/*
 * Runs the block only when the route result is non-null and reports that all extras are present;
 * otherwise nothing happens.
 */
package com.frame.mine.kit

import app.router.ResultListener
import app.router.RouteResult

class PermissionResultListener(private val block: () -> Unit) : ResultListener {

    override fun onResult(grantResults: RouteResult?) {
        if (grantResults?.hasAllExtras() == true) {
            block.invoke()
        }
    }

}
