/*
 * An action that exits the reader whenever it is invoked.
 */
package com.frame.book.reader.web

internal class ExitReaderAction(
    private val reader: ActivityWebReader,
) : () -> Unit {
    override fun invoke() {
        reader.exitReader()
    }
}
