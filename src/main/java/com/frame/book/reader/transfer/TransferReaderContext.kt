package com.frame.book.reader.transfer

import com.frame.book.reader.transfer.CharsetType
import com.frame.book.reader.ActivityBaseReader
import com.dorvilin.ui.dialog.NiceDialogFragment
import com.frame.book.databinding.BookDialogLocalReaderMoreBinding

/**
 * The transfer reader is stored under its ActivityBaseReader type, so callers see only base-reader
 * members.
 */
class TransferReaderContext(reader: ActivityTransferReader, val charset: CharsetType) {
    val reader: ActivityBaseReader = reader

    /**
     * The local reader's "more" sheet: its charset button opens the charset picker, whose choice
     * goes to success; closing the sheet hides the navigation bar again.
     */
    fun show(success: (CharsetType) -> Unit) {
        val dialog = NiceDialogFragment<BookDialogLocalReaderMoreBinding>()
        dialog.bindingClass = BookDialogLocalReaderMoreBinding::class.java
        dialog.bindingClassName = BookDialogLocalReaderMoreBinding::class.java.name
        dialog.configure(ShowBottomDialogConfig)
        dialog.bindingCallback = ChangeCharsetButtonBinder(this, success)
        dialog.setDismissCallback { HideNavigationBarAction(this).invoke(dialog) }
        dialog.showInActivity(reader)
    }
}
