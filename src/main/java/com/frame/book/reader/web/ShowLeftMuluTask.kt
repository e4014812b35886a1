/*
 * A coroutine task that calls the reader's showLeftMulu.
 */
package com.frame.book.reader.web

internal class ShowLeftMuluTask(
    private val reader: ActivityWebReader,
) {
    suspend fun run() {
        reader.showLeftMulu()
    }
}
