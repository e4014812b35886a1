/*
 * Error callback with an empty body, so any error passed in is discarded.
 */
package com.book.find.page.recommend

object ReadCacheSecondErrorIgnorer : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
    }
}
