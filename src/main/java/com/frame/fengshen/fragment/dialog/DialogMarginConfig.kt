/*
 * Applies a fixed horizontal margin, read from a dimension resource, to the dialog config passed
 * in.
 */
package com.frame.fengshen.fragment.dialog

import com.dorvilin.ui.dialog.NiceDialogConfig
import com.frame.plank.R
import app.util.DimenUtils

internal object DialogMarginConfig : (NiceDialogConfig) -> Unit {
    override fun invoke(config: NiceDialogConfig) {
        config.leftAndRightMargin = DimenUtils.getDimenPx(R.dimen.px_40)
    }
}
