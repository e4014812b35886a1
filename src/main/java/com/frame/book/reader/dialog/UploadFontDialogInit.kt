/*
 * Binds the upload font dialog: the close button dismisses it and may refresh the owner's list,
 * the URL text shows state.fontUrl, and the copy button copies that same value.
 */
package com.frame.book.reader.dialog

import com.dorvilin.ui.dialog.NiceDialogFragment
import com.frame.book.databinding.BookDialogUploadFontBinding
import viewext.click

class UploadFontDialogInit(
    private val state: UploadFontState,
) : Function2<BookDialogUploadFontBinding, NiceDialogFragment<BookDialogUploadFontBinding>, Unit> {

    override fun invoke(
        viewBinding: BookDialogUploadFontBinding,
        baseNiceDialog: NiceDialogFragment<BookDialogUploadFontBinding>,
    ) {
        viewBinding.tvClose.click(block = UploadFontCloseClick(baseNiceDialog, state))
        viewBinding.tvUrl.text = state.fontUrl
        viewBinding.rbCopy.click(block = UploadFontCopyClick(state))
    }
}
