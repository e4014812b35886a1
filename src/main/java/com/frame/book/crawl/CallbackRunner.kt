/*
 * Adapts a SearchCallback to a no-argument function that calls onSearchComplete.
 */
package com.frame.book.crawl

/** 无参函数：调用回调的 onSearchComplete。 */
class CallbackRunner(
    private val callback: SearchCallback,
) : () -> Unit {
    override fun invoke() {
        callback.onSearchComplete()
    }
}
