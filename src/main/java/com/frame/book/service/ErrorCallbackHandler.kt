/*
 * Sends an RxHttpResponseException to the given callback when one exists; in every other case the
 * failure goes to the global handler only if showToast is true.
 */
package com.frame.book.service

import com.dorvilin.base.rxhttp.exception.RxHttpResponseException
import errors.GlobalErrorHandler

class ErrorCallbackHandler(private val error: ((RxHttpResponseException) -> Unit)?, private val showToast: Boolean) : (Throwable) -> Unit {

    override fun invoke(it: Throwable) {
        if (error != null && it is RxHttpResponseException) {
            error.invoke(it)
        } else if (showToast) {
            GlobalErrorHandler.errorHandler?.invoke(it)
        }
    }
}
