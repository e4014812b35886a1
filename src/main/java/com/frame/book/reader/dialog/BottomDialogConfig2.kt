/*
 * Makes a NiceDialogConfig show at the bottom of the screen without dimming what lies behind it.
 */
package com.frame.book.reader.dialog

import com.dorvilin.ui.dialog.NiceDialogConfig

object BottomDialogConfig2 : (NiceDialogConfig) -> Unit {
    override fun invoke(it: NiceDialogConfig) {
        it.showBottom = true
        it.dimAmount = 0f
    }
}
