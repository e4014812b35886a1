/*
 * Sets a dialog config's left and right margins to the px_20 dimension, for passing to configure.
 */
package com.frame.fengshen.fragment.dialog

import app.util.DimenUtils
import com.dorvilin.ui.dialog.NiceDialogConfig
import com.frame.plank.R

object LeftRightMarginConfig : (NiceDialogConfig) -> Unit {

    override fun invoke(config: NiceDialogConfig) {
        config.leftAndRightMargin = DimenUtils.getDimenPx(R.dimen.px_20)
    }

}
