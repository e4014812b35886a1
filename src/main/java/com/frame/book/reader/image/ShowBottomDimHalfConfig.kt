/*
 * Dialog setup that places the dialog at the bottom and dims the content behind it to half
 * strength.
 */
package com.frame.book.reader.image

import com.dorvilin.ui.dialog.NiceDialogConfig

object ShowBottomDimHalfConfig : (NiceDialogConfig) -> Unit {
    override fun invoke(c: NiceDialogConfig) {
        c.setShowBottom(true)
        c.setDimAmount(0.5f)
    }
}
