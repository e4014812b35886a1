/*
 * Asks the mesh book service from AppServices to refresh, for use as a callback.
 */
package com.frame.mine.dialog

import app.util2.AppServices

object RefreshBookshelfAction : () -> Unit {
    override fun invoke() {
        AppServices.getMeshBookService().refresh()
    }
}
