/*
 * Passes the message of an RxHttpResponseException to the optional onError callback when that
 * message isn't blank; every other throwable is ignored.
 */
package com.frame.fengshen.http

import text.StringUtils
import com.dorvilin.base.rxhttp.exception.RxHttpResponseException

class ErrorMessageCallback(private val onError: ((msg: String) -> Unit)?) : (Throwable) -> Unit {
  override fun invoke(throwable: Throwable) {
    if (throwable is RxHttpResponseException) {
      if (StringUtils.isNotBlank(throwable.message)) {
        onError?.invoke(throwable.message ?: "")
      }
    }
  }
}
