package com.frame.book.reader.mesh

import com.blankj.utilcode.util.e_2

/**
 * Calls e_2.a(1000L), then invokes resetBookListen once it returns.
 */
internal suspend fun resetBookListenCoroutine(resetBookListen: () -> Unit) {
    e_2.a(1000L)
    resetBookListen.invoke()
}
