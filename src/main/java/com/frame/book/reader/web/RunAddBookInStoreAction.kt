/*
 * Turns a function that starts the add-to-store job into a plain action and discards the Job it
 * returns.
 */
package com.frame.book.reader.web

import kotlinx.coroutines.Job

internal class RunAddBookInStoreAction(
    private val addBookInStore: () -> Job,
) : () -> Unit {
    override fun invoke() {
        addBookInStore.invoke()
    }
}
