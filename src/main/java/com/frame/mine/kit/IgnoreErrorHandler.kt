/*
 * Accepts any Throwable and does nothing, so the error is dropped.
 */
package com.frame.mine.kit

object IgnoreErrorHandler : Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) = Unit
}
