/*
 * Dialog config callback that sets the left and right margins to the px_30 dimension in pixels.
 */
package com.frame.book.page.meshstore

import com.dorvilin.ui.dialog.NiceDialogConfig
import com.frame.plank.R
import app.util.DimenUtils

object DialogMarginConfigurer : Function1<NiceDialogConfig, Unit> {

    override fun invoke(config: NiceDialogConfig) {
        config.leftAndRightMargin = DimenUtils.getDimenPx(R.dimen.px_30)
    }
}
