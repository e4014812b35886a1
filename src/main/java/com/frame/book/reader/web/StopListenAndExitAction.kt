/*
 * Stops the listen manager and then resets it, both before the reader exits.
 */
package com.frame.book.reader.web

import book.reader.toolbar.ReaderLazyHolder

internal class StopListenAndExitAction(
    private val reader: ActivityWebReader,
) : () -> Unit {
    override fun invoke() {
        ReaderLazyHolder.getListenManager().stop()
        ReaderLazyHolder.getListenManager().reset()
        reader.exitReader()
    }
}
