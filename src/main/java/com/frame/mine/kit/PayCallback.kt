/*
 * Receives the end of a payment flow: an error message, or a finished signal.
 */
package com.frame.mine.kit

interface PayCallback {
    fun onError(message: String)
    fun onFinished()
}
