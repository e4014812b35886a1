package com.book.find.page.forum

/**
 * Error handler that ignores the throwable and runs the optional [callback].
 */
class ThrowableCallback(
    private val callback: (() -> Unit)?
) : (Throwable) -> Unit {

    /**
     * The throwable is dropped; a null callback makes this a no-op.
     */
    override fun invoke(throwable: Throwable) {
        callback?.invoke()
    }
}
