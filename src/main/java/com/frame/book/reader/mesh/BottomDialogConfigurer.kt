/*
 * Sets a dialog configuration so that the dialog shows at the bottom of the screen.
 */
package com.frame.book.reader.mesh

import com.dorvilin.ui.dialog.NiceDialogConfig

internal object BottomDialogConfigurer : (NiceDialogConfig) -> Unit {
    override fun invoke(it: NiceDialogConfig) {
        it.showBottom = true
    }
}
