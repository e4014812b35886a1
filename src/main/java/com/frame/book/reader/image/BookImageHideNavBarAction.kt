/*
 * Hides the navigation bar of the owning dialog's reader when the more-options dialog runs this
 * callback; the dialog argument is not used.
 */
package com.frame.book.reader.image

import com.dorvilin.ui.dialog.NiceDialogFragment
import com.frame.book.databinding.BookDialogImageReaderMoreBinding

class BookImageHideNavBarAction(private val owner: BookImageMoreDialog) : Function1<NiceDialogFragment<BookDialogImageReaderMoreBinding>, Unit> {
    override fun invoke(it: NiceDialogFragment<BookDialogImageReaderMoreBinding>) {
        owner.reader.hideNavigationBar()
    }
}
