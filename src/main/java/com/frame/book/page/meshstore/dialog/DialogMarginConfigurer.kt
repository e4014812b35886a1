/*
 * Dialog configuration callback that sets the dialog's left and right margins to the px_30
 * dimension resource, read as pixels through DimenUtils.
 */
package com.frame.book.page.meshstore.dialog

import app.util.DimenUtils
import com.dorvilin.ui.dialog.NiceDialogConfig
import com.frame.plank.R

object DialogMarginConfigurer : Function1<NiceDialogConfig, Unit> {
    override fun invoke(it: NiceDialogConfig) {
        it.leftAndRightMargin = DimenUtils.getDimenPx(R.dimen.px_30)
    }
}
