/*
 * An error-page button handler that finishes the reader activity and ignores which button was
 * clicked.
 */
package com.frame.book.reader.web

import com.dorvilin.ui.textview.RoundButton

internal class FinishOnErrorButton(
    private val reader: ActivityWebReader,
) : (RoundButton) -> Unit {
    override fun invoke(button: RoundButton) {
        reader.finish()
    }
}
