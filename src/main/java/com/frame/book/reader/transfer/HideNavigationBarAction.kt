/*
 * Dismiss action for the "more" sheet that hides the reader's navigation bar again; the dialog
 * argument is ignored.
 */
package com.frame.book.reader.transfer

import com.dorvilin.ui.dialog.NiceDialogFragment
import com.frame.book.databinding.BookDialogLocalReaderMoreBinding

class HideNavigationBarAction(
    private val context: TransferReaderContext
) : (NiceDialogFragment<BookDialogLocalReaderMoreBinding>) -> Unit {
    override fun invoke(dialog: NiceDialogFragment<BookDialogLocalReaderMoreBinding>) {
        context.reader.hideNavigationBar()
    }
}
