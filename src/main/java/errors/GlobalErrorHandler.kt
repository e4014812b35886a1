/*
 * Three nullable hooks that request code calls when they are set and skips when they are null,
 * plus a factory for GET requests that can resume.
 */
package errors

import http.request.BaseRequest
import http.request.HttpMethod
import http.request.RangeRequest

/**
 * App-wide handler for failed requests; set at start (MineApp) and called by request code that
 * has no error callback of its own.
 */
object GlobalErrorHandler {

  /**
   * Null until assigned at start, so errors raised before then do not reach it.
   */
  @JvmStatic
  var errorHandler: ((Throwable) -> Unit)? = null

  /**
   * Runs on each request before it is built, so it may still add headers or params.
   */
  @JvmStatic
  var beforeRequest: ((BaseRequest<*>) -> Unit)? = null

  /**
   * Gets each request with a string copy of its params, e.g. to sign them.
   */
  @JvmStatic
  var afterParams: ((BaseRequest<*>, MutableMap<String, String>) -> Unit)? = null

  /**
   * A GET request of [url] that can resume a download from a byte offset.
   */
  @JvmStatic
  fun get(url: String): RangeRequest = RangeRequest(url, HttpMethod.GET)
}
