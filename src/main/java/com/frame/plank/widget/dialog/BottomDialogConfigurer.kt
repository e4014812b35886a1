/*
 * Shared config lambda that makes a NiceDialogFragment show at the bottom.
 */
package com.frame.plank.widget.dialog

import com.dorvilin.ui.dialog.NiceDialogConfig

val BottomDialogConfigurer: NiceDialogConfig.() -> Unit = {
    showBottom = true
}
