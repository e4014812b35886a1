/*
 * Shared stateless config callback that only sets the dialog config's showBottom flag.
 */
package com.frame.plank.widget.dialog

import com.dorvilin.ui.dialog.NiceDialogConfig

object ShowBottomConfig : Function1<NiceDialogConfig, Unit> {
    override fun invoke(it: NiceDialogConfig) {
        it.showBottom = true
    }
}
