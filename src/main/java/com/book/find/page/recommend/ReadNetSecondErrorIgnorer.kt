/*
 * Error callback that swallows the error without any logging or state change.
 */
package com.book.find.page.recommend

object ReadNetSecondErrorIgnorer : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
    }
}
