/*
 * Turns every failure of the status query, whatever the throwable, into PENDING rather than FAIL.
 */
package com.frame.mine.kit

internal class PayStatusErrorHandler(private val callback: (PayResultState) -> Unit): ((Throwable) -> Unit) {
    override fun invoke(t: Throwable) {
        callback.invoke(PayResultState.PENDING)
    }
}
