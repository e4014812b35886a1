/*
 * Builds an error handler that forwards a throwable's message to the listener.
 */
package com.frame.mine.kit

fun checkPayStatusError(callback: PayPalPayListener): Function1<Throwable, Unit>{
    return { run { callback.onError(it.message?:"") } }
}
