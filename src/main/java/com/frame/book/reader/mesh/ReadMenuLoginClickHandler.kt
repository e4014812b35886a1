/*
 * On a login tap, hides the read menu, asks the user-center service to check login, and starts
 * downloadBook(true) from its callback.
 */
package com.frame.book.reader.mesh

import android.widget.TextView
import app.util2.AppServices

class ReadMenuLoginClickHandler(
    private val reader: ActivityMeshReader
) : Function1<TextView, Unit> {
    override operator fun invoke(it: TextView) {
        reader.hideReadMenu()
        val userCenterService = AppServices.getUserCenterService()
        userCenterService.checkLogin(reader, callback = {
            reader.downloadBook(true)
        })
    }
}
