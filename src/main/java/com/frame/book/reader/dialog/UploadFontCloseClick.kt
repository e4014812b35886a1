/*
 * Closes the upload font dialog and, when a refresh is pending, reloads the owner's font list.
 */
package com.frame.book.reader.dialog

import android.widget.ImageView
import com.dorvilin.ui.dialog.NiceDialogFragment
import com.frame.book.databinding.BookDialogUploadFontBinding
import text.StringUtils

class UploadFontCloseClick(
    private val baseNiceDialog: NiceDialogFragment<BookDialogUploadFontBinding>,
    private val state: UploadFontState,
) : Function1<ImageView, Unit> {

    override fun invoke(view: ImageView) {
        baseNiceDialog.dismiss()
        // Clearing the flag means a later close does not reload again; the cast holds because
        // UploadFontState is built from a FragmentSelectFontFromMy.
        if (state.pendingRefresh) {
            state.pendingRefresh = false
            (state.owner as com.frame.book.reader.font.FragmentSelectFontFromMy).loadHelper.refresh()
        }
    }
}
