/*
 * Wires the charset button of the local reader's "more" bottom sheet. The sheet calls this binder
 * with its binding and fragment. A tap opens a second bottom sheet, whose binding callback
 * CharsetDialogBuilder gets the picker dialog and the success callback, and then closes the first
 * sheet.
 */
package com.frame.book.reader.transfer

import com.frame.book.reader.transfer.CharsetType
import viewext.click
import com.dorvilin.ui.dialog.NiceDialogFragment
import com.frame.book.databinding.BookDialogLocalReaderMoreBinding
import com.frame.book.databinding.BookDialogReaderListenTimerBinding

class ChangeCharsetButtonBinder(
    private val context: TransferReaderContext,
    private val success: (CharsetType) -> Unit
) : (BookDialogLocalReaderMoreBinding, NiceDialogFragment<BookDialogLocalReaderMoreBinding>) -> Unit {
    override fun invoke(
        binding: BookDialogLocalReaderMoreBinding,
        baseNiceDialog: NiceDialogFragment<BookDialogLocalReaderMoreBinding>
    ) {
        binding.tvChangeCharset.click {
            // The picker starts from the context's reader and the charset the book is currently
            // read with.
            val dialog = TransferBookChangeCharsetDialog(context.reader, context.charset)
            val mm = NiceDialogFragment<BookDialogReaderListenTimerBinding>().apply {
                this.bindingClass = BookDialogReaderListenTimerBinding::class.java
                this.bindingClassName = BookDialogReaderListenTimerBinding::class.java.name
                this.configure(ShowBottomDialogConfigAlt)
                this.bindingCallback = CharsetDialogBuilder(dialog, success)
            }
            mm.showInActivity(dialog.reader)
            // The parent sheet closes only after the picker is shown; its dismiss callback, set in
            // TransferReaderContext, then hides the navigation bar.
            baseNiceDialog.dismiss()
        }
    }
}
