/*
 * Configures a NiceDialogConfig to show at the bottom, with left and right margins of twice the
 * px_12 dimension.
 */
package com.frame.book.page.film

import app.util.DimenUtils
import com.dorvilin.ui.dialog.NiceDialogConfig
import com.frame.plank.R

object BottomDialogConfigurer : (NiceDialogConfig) -> Unit {
    override fun invoke(it: NiceDialogConfig) {
        it.showBottom = true
        it.leftAndRightMargin = DimenUtils.getDimenPx(R.dimen.px_12) * 2
    }
}
