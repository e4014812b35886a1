/*
 * Error callback that discards every Throwable it receives and does nothing.
 */
package com.frame.book.service

object IgnoreErrorHandler : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
    }
}
