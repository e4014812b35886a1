/*
 * Configures a dialog to show at the bottom, with left and right margins taken from the px_20
 * dimension.
 */
package com.frame.fengshen.fragment.dialog

import app.util.DimenUtils
import com.dorvilin.ui.dialog.NiceDialogConfig
import com.frame.plank.R

object BottomDialogConfigurer : (NiceDialogConfig) -> Unit {
    override fun invoke(config: NiceDialogConfig) {
        config.leftAndRightMargin = DimenUtils.getDimenPx(R.dimen.px_20)
        config.showBottom = true
    }
}
