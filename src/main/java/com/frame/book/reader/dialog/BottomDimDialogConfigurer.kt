/*
 * Configures a NiceDialog to show at the bottom with the background dimmed by half.
 */
package com.frame.book.reader.dialog

import com.dorvilin.ui.dialog.NiceDialogConfig

object BottomDimDialogConfigurer : Function1<NiceDialogConfig, Unit> {

    override fun invoke(it: NiceDialogConfig) {
        it.showBottom = true
        it.dimAmount = 0.5f
    }
}
