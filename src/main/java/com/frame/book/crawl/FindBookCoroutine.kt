/*
 * Records a found book in the session and, when finish is set, reports the site search as done. If
 * the session has no results, cached results for the site's keyword are loaded on the IO
 * dispatcher before reporting, with true as the second argument. Otherwise the live count is
 * reported with false.
 */
package com.frame.book.crawl

import com.frame.plank.bean.WebBookBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal fun findBookCoroutine(
    session: SearchSession,
    webBookBean: WebBookBean,
    callback: SearchCallback,
    finish: Boolean
) {
    // contains relies on WebBookBean equality, so a book already in the results is not reported a
    // second time.
    if (!session.results.contains(webBookBean)) {
        session.results.add(webBookBean)
        callback.onBookFound(webBookBean)
    }
    if (finish) {
        if (session.results.size == 0) {
            session.scope.launch(Dispatchers.IO) {
                try {
                    val searchResults: MutableList<WebBookBean> =
                        session.cacheStore.query(session.site.keyword)
                    session.results.addAll(searchResults)
                    if (session.results.isNotEmpty()) {
                        callback.onBookFound(webBookBean)
                    }
                    session.launchTask {
                        callback.onSiteSearched(session.results.size, true)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } else {
            callback.onSiteSearched(session.results.size, false)
        }
    }
}
