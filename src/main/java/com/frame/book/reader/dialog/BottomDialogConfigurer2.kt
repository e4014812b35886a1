/*
 * Makes a dialog appear at the bottom of the screen, with no dimming behind it.
 */
package com.frame.book.reader.dialog

import com.dorvilin.ui.dialog.NiceDialogConfig

object BottomDialogConfigurer2: (NiceDialogConfig) -> Unit {
    override fun invoke(config: NiceDialogConfig) {
        config.apply {
            showBottom = true
            dimAmount = 0.0f
        }
    }
}
