/*
 * Bottom-aligned dialog setup, with a side margin of twice the px_12 dimension.
 */
package com.frame.book.page.city

import com.dorvilin.ui.dialog.NiceDialogConfig
import com.frame.plank.R
import app.util.DimenUtils

val ShowBottomDialogConfigCopy: ((NiceDialogConfig) -> Unit) = {
    it.showBottom = true
    it.leftAndRightMargin = DimenUtils.getDimenPx(R.dimen.px_12) * 2
}
