/*
 * Sets a dialog to show at the bottom with no background dimming, the same settings
 * BottomDialogConfig2 applies.
 */
package com.frame.book.reader.dialog

import com.dorvilin.ui.dialog.NiceDialogConfig

object BottomDialogConfigAlt : (NiceDialogConfig) -> Unit {
    override fun invoke(it: NiceDialogConfig) {
        it.showBottom = true
        it.dimAmount = 0f
    }
}
