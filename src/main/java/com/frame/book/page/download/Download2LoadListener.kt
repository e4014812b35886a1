/*
 * Bridges download callbacks to FragmentBookDownload2: on success it reloads the book list and
 * then hides loading, and on error it turns off pull-to-refresh.
 */
package com.frame.book.page.download

import com.frame.book.page.download.core.DownloadCallback

class Download2LoadListener(val download: FragmentBookDownload2) : DownloadCallback {

    override fun onSuccess() {
        FragmentBookDownload2.reloadBookList(download)
        download.dismissLoading()
    }

    override fun onError() {
        download.getViewBinding().swipeRefresh.setEnableRefresh(false)
    }

}
