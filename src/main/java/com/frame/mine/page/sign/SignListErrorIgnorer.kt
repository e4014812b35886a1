/*
 * Error callback that discards every Throwable passed to it and does nothing.
 */
package com.frame.mine.page.sign

object SignListErrorIgnorer : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
    }
}
