/*
 * A Throwable handler that ignores every error it receives.
 */
package com.frame.plank.http

object NoOpErrorHandler : (Throwable) -> Unit {
    override fun invoke(it: Throwable) = Unit
}
