/*
 * Returns the raw body after checkResponse, for requests whose answer is not the JSON envelope.
 */
package com.dorvilin.base.rxhttp.parse

import okhttp3.Response

/**
 * The body as text, unchanged; a missing body gives an empty string.
 */
class StringParser : ResponseParser<String> {
    override fun onParse(response: Response): String {
        checkResponse(response)
        return response.body?.string() ?: ""
    }
}
