/*
 * A reusable error handler object that prints the stack trace of any throwable passed to it.
 */
package com.book.find.page.rss.read

object PrintStackTraceLambda:(Throwable) -> Unit{
    override fun invoke(p1: Throwable) {
        p1.printStackTrace()
    }

}
