/*
 * Error callback that ignores any throwable it receives, without logging or reacting.
 */
package com.frame.book.reader.dialog

internal object IgnoreErrorCallback : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
    }

}
