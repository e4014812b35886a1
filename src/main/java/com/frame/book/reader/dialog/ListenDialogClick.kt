package com.frame.book.reader.dialog

import android.widget.TextView
import app.common.AppUtils

/**
 * Click handler that opens the offline TTS confirmation over the dialog's activity; the clicked
 * view is unused.
 */
class ListenDialogClick(
    private val dialog: BookListenDialog,
) : (TextView) -> Unit {

    override fun invoke(p1: TextView) {
        AppUtils.showActivityDialog(dialog.activity, OfflineTtsConfirmConfigurer(dialog))
    }
}
