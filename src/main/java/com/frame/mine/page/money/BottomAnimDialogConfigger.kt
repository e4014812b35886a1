/*
 * A function object that gives a NiceDialogConfig the bottom dialog animation style.
 */
package com.frame.mine.page.money

import com.base.durian.soon.R
import com.dorvilin.ui.dialog.NiceDialogConfig

object BottomAnimDialogConfigger : (NiceDialogConfig) -> Unit {
    override fun invoke(config: NiceDialogConfig) {
        config.animStyleRes = R.style.base_dialog_bottom_animation
    }
}
