package com.frame.book.reader.dialog

import com.dorvilin.ui.dialog.NiceDialogFragment
import com.frame.book.databinding.BookDialogUploadFontBinding
import ca.clickBalancer2

class UploadFontDialogInit(
    private val state: UploadFontState,
) : Function2<BookDialogUploadFontBinding, NiceDialogFragment<BookDialogUploadFontBinding>, Unit> {

    /**
     * Wires the close and copy buttons and shows the font URL held in the state.
     */
    override fun invoke(
        viewBinding: BookDialogUploadFontBinding,
        baseNiceDialog: NiceDialogFragment<BookDialogUploadFontBinding>,
    ) {
        viewBinding.tvClose.clickBalancer2(UploadFontCloseClick(baseNiceDialog, state))
        // Shows the URL as stored when the dialog opens. Later changes to state.fontUrl are not
        // reflected.
        viewBinding.tvUrl.text = state.fontUrl
        viewBinding.rbCopy.clickBalancer2(UploadFontCopyClick(state))
    }
}
