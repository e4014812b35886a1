/*
 * Passes the address returned from the input page to the activity's import view model.
 */
package com.book.find.page.rss.manage

import app.router.ResultListener
import app.router.RouteResult

/**
 * The network import's address, as the input page hands it back ("content"): the sources found
 * there are imported. Nothing happens when the page is left without an address.
 */
class NetworkImportCallback(private val activity: RssSourceActivity) : ResultListener {

    override fun onResult(result: RouteResult) {
        // Trimmed first, so an address of only spaces counts as none.
        val url = result.data?.getStringExtra("content")?.trim()
        if (!url.isNullOrEmpty()) activity.importViewModel.importSourceFromUrl(url)
    }
}
