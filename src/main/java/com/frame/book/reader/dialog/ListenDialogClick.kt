/*
 * Handles a TextView click by showing a confirm dialog on the listen dialog's reader, configured
 * by OfflineTtsConfirmConfigurer.
 */
package com.frame.book.reader.dialog

import android.widget.TextView
import dialogs.showConfirmDialog

class ListenDialogClick(
    private val dialog: BookListenDialog,
) : (TextView) -> Unit {

    override fun invoke(p1: TextView) {
        dialog.reader.showConfirmDialog(OfflineTtsConfirmConfigurer(dialog))
    }
}
