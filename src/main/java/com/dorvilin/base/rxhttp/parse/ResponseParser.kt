/*
 * Defines how an OkHttp Response becomes a typed value, with one shared status check that parsers
 * call before reading.
 */
package com.dorvilin.base.rxhttp.parse

import com.dorvilin.base.rxhttp.exception.RxHttpResponseException
import okhttp3.Response
import org.json.JSONException
import java.io.IOException

interface ResponseParser<T> {
    /**
     * Response解析成自定义对象
     */
    @Throws(IOException::class, JSONException::class)
    fun onParse(response: Response): T

    /**
     * Delegates to SuccessChecker, so implementers and Java callers share one rule.
     */
    fun checkResponse(response: Response) = SuccessChecker.checkResponse(response)


    object SuccessChecker {

        @JvmStatic
        @Throws(RxHttpResponseException::class)
        fun checkResponse(response: Response) {
            // isSuccessful means codes 200 to 299. Any other code, 3xx included, throws with the
            // response attached.
            if (!response.isSuccessful) {
                throw RxHttpResponseException(response = response)
            }
        }
    }
}
