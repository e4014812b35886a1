/*
 * Supplies a dialog configuration function that sets the dialog's left and right margin to the
 * px_30 dimension in pixels.
 */
package com.frame.book.page.meshstore.dialog

import app.util.DimenUtils
import com.dorvilin.ui.dialog.NiceDialogConfig
import com.frame.plank.R

/**
 * 弹框左右边距配置
 */
object DialogLeftRightMarginConfig : (NiceDialogConfig) -> Unit {
    override fun invoke(config: NiceDialogConfig) {
        config.leftAndRightMargin =
            (DimenUtils.getDimenPx(R.dimen.px_30))
    }
}
