/*
 * Config callback for the bottom action dialog that turns on its showBottom and outCancel flags.
 */
package com.frame.plank.widget.dialog

import com.dorvilin.ui.dialog.NiceDialogConfig

class BottomActionConfigLambda(private val owner: BottomActionDialog) : Function1<NiceDialogConfig, Unit> {
    override fun invoke(it: NiceDialogConfig) {
        it.showBottom = true
        it.outCancel = true
    }
}
