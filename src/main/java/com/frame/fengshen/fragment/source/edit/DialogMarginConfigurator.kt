/*
 * Dialog config step that sets both side margins to the px_30 dimension resource, in pixels.
 */
package com.frame.fengshen.fragment.source.edit

import com.dorvilin.ui.dialog.NiceDialogConfig
import com.frame.plank.R
import app.util.DimenUtils

object DialogMarginConfigurator : Function1<NiceDialogConfig, Unit> {
    override fun invoke(it: NiceDialogConfig) {
        it.leftAndRightMargin = DimenUtils.getDimenPx(R.dimen.px_30)
    }
}
