/*
 * Error callback that does nothing, so the thrown error is dropped.
 */
package com.book.find.page.recommend

object ReadCacheFirstErrorIgnorer : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
    }
}
