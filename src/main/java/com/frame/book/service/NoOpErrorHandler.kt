/*
 * Error callback whose invoke ignores the given Throwable entirely.
 */
package com.frame.book.service

object NoOpErrorHandler : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
    }
}
