/*
 * Configures a NiceDialog to appear at the bottom of the screen.
 */
package com.frame.book.reader.dialog

import com.dorvilin.ui.dialog.NiceDialogConfig

object ShowBottomDialogConfigurer : Function1<NiceDialogConfig, Unit> {
    override fun invoke(it: NiceDialogConfig) {
        it.showBottom = true
    }
}
