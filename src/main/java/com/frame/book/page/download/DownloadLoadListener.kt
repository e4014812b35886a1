/*
 * Bridges download callbacks to FragmentBookDownload: on success it calls startLoading and then
 * dismissLoading, and on error it turns off refresh.
 */
package com.frame.book.page.download

import com.frame.book.page.download.core.DownloadCallback

class DownloadLoadListener(val download: FragmentBookDownload) : DownloadCallback {

    override fun onSuccess() {
        download.startLoading()
        download.dismissLoading()
    }

    override fun onError() {
        download.setRefreshEnabled(false)
    }

}
