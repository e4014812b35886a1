package com.frame.book.reader.dialog

import com.dorvilin.ui.dialog.NiceDialogFragment
import com.frame.book.databinding.BookDialogBookPageStyleBinding

class PageStyleDialogDismiss(
    private val helper: PageStyleDialogHelper,
    private val dismiss: (() -> Unit)?,
) : Function1<NiceDialogFragment<BookDialogBookPageStyleBinding>, Unit> {


    /**
     * When the dialog closes, the navigation bar is hidden again, then the optional callback runs
     * if one was given.
     */
    override fun invoke(fragment: NiceDialogFragment<BookDialogBookPageStyleBinding>) {
        helper.reader.hideNavigationBar()
        dismiss?.invoke()
    }
}
