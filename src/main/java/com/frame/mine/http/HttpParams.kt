/*
 * Adds the stored token's authorization as a header to each request it receives, reading the token
 * at call time; with no token or an empty authorization, nothing is added.
 */
package com.frame.mine.http

import com.frame.plank.datastore.PlankCacheConfig
import http.request.BaseRequest

/**
 * Runs before every request is built (GlobalErrorHandler.beforeRequest, set by MineApp): a logged-in
 * user's requests carry the kept token in the Authorization header.
 */
object HttpParams : (BaseRequest<*>) -> Unit {

    override fun invoke(request: BaseRequest<*>) {
        val authorization = PlankCacheConfig.getUserToken()?.getAuthorization().orEmpty()
        if (authorization.isNotEmpty()) request.addHeader("Authorization", authorization)
    }
}
