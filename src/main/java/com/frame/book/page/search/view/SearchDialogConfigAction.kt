/*
 * Sets a dialog to show at the bottom, with a side margin of twice the px_12 dimension.
 */
package com.frame.book.page.search.view

import com.dorvilin.ui.dialog.NiceDialogConfig
import com.frame.plank.R
import app.util.DimenUtils

object SearchDialogConfigAction : (NiceDialogConfig) -> Unit {
    override fun invoke(config: NiceDialogConfig) {
        config.showBottom = true
        config.leftAndRightMargin = DimenUtils.getDimenPx(R.dimen.px_12) * 2
    }
}
