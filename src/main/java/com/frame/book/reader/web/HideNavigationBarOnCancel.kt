/*
 * A dialog cancel callback that hides the reader's navigation bar again.
 */
package com.frame.book.reader.web

internal class HideNavigationBarOnCancel(
    private val reader: ActivityWebReader,
) : () -> Unit {
    override fun invoke() {
        reader.hideNavigationBar()
    }
}
