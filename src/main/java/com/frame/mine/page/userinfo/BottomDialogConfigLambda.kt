/*
 * Dialog config that makes a NiceDialogFragment show at the bottom of the screen.
 */
package com.frame.mine.page.userinfo

object BottomDialogConfigLambda :
    ((com.dorvilin.ui.dialog.NiceDialogConfig) -> Unit) {
    override fun invoke(it: com.dorvilin.ui.dialog.NiceDialogConfig) {
        it.showBottom = true
    }
}
