/*
 * Configures a dialog to use the bottom slide animation style and to stay open when the user taps
 * outside it.
 */
package com.frame.book.reader.dialog

import com.base.durian.soon.R
import com.dorvilin.ui.dialog.NiceDialogConfig

object BottomDialogConfigurer : (NiceDialogConfig) -> Unit {
    override fun invoke(dialogConfig: NiceDialogConfig) {
        dialogConfig.animStyleRes = R.style.base_dialog_bottom_animation
        dialogConfig.outCancel = false
    }
}
