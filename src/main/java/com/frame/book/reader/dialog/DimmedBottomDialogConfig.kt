/*
 * Shows a dialog at the bottom and dims the background by half. Taps outside the dialog do not
 * close it.
 */
package com.frame.book.reader.dialog

import com.dorvilin.ui.dialog.NiceDialogConfig

object DimmedBottomDialogConfig : (NiceDialogConfig) -> Unit {
    override fun invoke(config: NiceDialogConfig) {
        config.dimAmount = 0.5f
        config.showBottom = true
        config.outCancel = false
    }
}
