/*
 * Wraps a start function as an action that only calls that function.
 */
package com.frame.book.reader.web

internal class RunDoStartAction(
    private val doStart: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        doStart.invoke()
    }
}
