package com.frame.book.crawl

import http.request.GetRequest

/** HTTP 请求头的注入回调。 */
class ExtractorHeaders(
    private val session: Crawl,
) : (GetRequest) -> Unit {
    /**
     * Reads the session headers on every call, so later changes reach the next request.
     */
    override fun invoke(request: GetRequest) {
        request.addHeader("User-Agent", session.headers.userAgent)
        request.addHeader("Cookie", session.headers.cookie)
        request.addHeader("sec-ch-ua", session.headers.secChUa)
    }
}
