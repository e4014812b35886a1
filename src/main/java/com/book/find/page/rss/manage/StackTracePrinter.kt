/*
 * Error handler that prints the stack trace of any Throwable it is given.
 */
package com.book.find.page.rss.manage

object StackTracePrinter : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        it.printStackTrace()
    }
}
