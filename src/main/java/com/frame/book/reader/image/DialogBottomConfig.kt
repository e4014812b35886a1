/*
 * Configures a dialog to appear at the bottom with no background dimming.
 */
package com.frame.book.reader.image

import com.dorvilin.ui.dialog.NiceDialogConfig

object DialogBottomConfig : Function1<NiceDialogConfig, Unit> {
    override fun invoke(it: NiceDialogConfig) {
        it.showBottom = true
        it.dimAmount = 0.0f
    }
}
