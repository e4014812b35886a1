/*
 * Click handler for a TextView. It hides the reader menu, then asks the user-center service to
 * check login. A callback is passed along that starts a book download with false.
 */
package com.frame.book.reader.mesh

import android.widget.TextView
import com.frame.plank.router.mine.IUserCenterService
import app.util2.AppServices.getUserCenterService

class NextPageFinder(private val reader: ActivityMeshReader): (TextView) -> Unit {

    override fun invoke(it: TextView) {

        reader.hideReadMenu()
        val service: IUserCenterService = getUserCenterService()
        // The download is not started here. It is left to DownloadCallback, which is handed to
        // checkLogin.
        service.checkLogin(reader, callback = DownloadCallback(reader))
    }

    class DownloadCallback(private val reader: ActivityMeshReader): () -> Unit {

        override fun invoke() {

            reader.downloadBook(false)
        }
    }
}
