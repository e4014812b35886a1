package com.frame.book.reader.dialog

import com.dorvilin.ui.dialog.NiceDialogFragment
import com.frame.book.databinding.BookDialogReaderSettingMoreBinding

/**
 * Hides the reader's navigation bar; the dialog argument is ignored.
 */
class HideNavigationBarAction(private val settings: ReaderSpacingSettings) : Function1<NiceDialogFragment<BookDialogReaderSettingMoreBinding>, Unit> {

    override fun invoke(it: NiceDialogFragment<BookDialogReaderSettingMoreBinding>) {
        settings.reader.hideNavigationBar()
    }
}
