/*
 * Acts as a dialog callback that hides the reader's navigation bar; the dialog it receives is not
 * used.
 */
package com.frame.book.reader.dialog

import com.dorvilin.ui.dialog.NiceDialogFragment
import com.frame.book.databinding.BookDialogReaderScreenOffBinding

internal class ScreenOffDialogDismisser(
    private val binder: ScreenOffDialogBinder
) : (NiceDialogFragment<*>) -> Unit {
    override fun invoke(dialog: NiceDialogFragment<*>) {
        binder.reader.hideNavigationBar()
    }
}
