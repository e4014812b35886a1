/*
 * Dialog config that sets the dialog's left and right margin to the px_30 dimension, in pixels.
 */
package com.frame.mine.page.userinfo

import com.frame.plank.R
import app.util.DimenUtils

object MarginConfigLambda :
    ((com.dorvilin.ui.dialog.NiceDialogConfig) -> Unit) {
    override fun invoke(it: com.dorvilin.ui.dialog.NiceDialogConfig) {
        it.leftAndRightMargin = DimenUtils.getDimenPx(R.dimen.px_30.toInt())
    }
}
