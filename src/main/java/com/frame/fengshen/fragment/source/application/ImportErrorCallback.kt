/*
 * A single-method fun interface, so Kotlin callers can pass the handler as a lambda.
 */
package com.frame.fengshen.fragment.source.application

/**
 * Told why an import from the source application failed, with the server's message.
 */
fun interface ImportErrorCallback {
    fun invoke(msg: String)
}
