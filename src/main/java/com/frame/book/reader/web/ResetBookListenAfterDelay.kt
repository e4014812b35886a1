/*
 * Calls e_2.a with 1000L, then runs the supplied reset callback.
 */
package com.frame.book.reader.web

import com.blankj.utilcode.util.e_2

internal suspend fun resetBookListenAfterDelay(resetBookListen: () -> Unit) {
    e_2.a(1000L)
    resetBookListen()
}
