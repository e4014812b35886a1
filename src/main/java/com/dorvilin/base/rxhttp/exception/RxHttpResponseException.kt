/*
 * An IOException carrying the code, the response and the raw body text; its message falls back to
 * the HTTP reason phrase.
 */
package com.dorvilin.base.rxhttp.exception

import java.io.IOException
import okhttp3.Response

/**
 * A response the app cannot use: a non-2xx status (code is the HTTP status) or a body whose
 * business code is not a success (code is that code, message the body's "msg").
 */
class RxHttpResponseException(
    code: String? = null,
    val response: Response? = null,
    message: String? = null,
    val result: String? = null
) : IOException(message ?: response?.message) {

    // Without an explicit code the HTTP status stands in, e.g. "404".
    val code: String = code ?: response?.code?.toString() ?: ""

    /**
     * The URL comes from the response's request, so it prints null when no response was given.
     */
    override fun toString(): String {
        return "RxHttpResponseException(code=$code, message=$message, url=${response?.request?.url})"
    }
}
