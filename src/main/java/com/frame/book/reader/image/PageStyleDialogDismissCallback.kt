/*
 * Dismiss callback for the page-style dialog. It hides the navigation bar through the helper's
 * reader first, then runs the optional dismiss action when one was given.
 */
package com.frame.book.reader.image

import com.dorvilin.ui.dialog.NiceDialogFragment
import com.frame.book.databinding.BookDialogBookPageStyleBinding

class PageStyleDialogDismissCallback(
    private val pageStyleHelper: PageStyleHelper,
    private val dismiss: (()->Unit)? = null
): (NiceDialogFragment<BookDialogBookPageStyleBinding>) -> Unit{
    override fun invoke(it: NiceDialogFragment<BookDialogBookPageStyleBinding>) {
        pageStyleHelper.reader.hideNavigationBar()
        dismiss?.invoke()
    }
}
