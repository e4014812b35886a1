/*
 * Adds three headers to each GetRequest, with every value read from the session log.
 */
package com.frame.book.crawl

import http.request.GetRequest

/** HTTP 请求头的注入回调。 */
class ExtractorHeaders(
    private val session: SearchSession,
) : (GetRequest) -> Unit {
    override fun invoke(request: GetRequest) {
        request.addHeader("User-Agent", session.log.cookies)
        request.addHeader("Cookie", session.log.headers)
        request.addHeader("sec-ch-ua", session.log.config)
    }
}
