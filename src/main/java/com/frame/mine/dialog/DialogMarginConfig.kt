/*
 * Sets a dialog config's left and right margins to the px_30 dimension in pixels.
 */
package com.frame.mine.dialog

import app.util.DimenUtils
import com.dorvilin.ui.dialog.NiceDialogConfig
import com.frame.plank.R

object DialogMarginConfig : (NiceDialogConfig) -> Unit {
    override fun invoke(dialogConfig: NiceDialogConfig) {
        dialogConfig.leftAndRightMargin = DimenUtils.getDimenPx(R.dimen.px_30)
    }
}
