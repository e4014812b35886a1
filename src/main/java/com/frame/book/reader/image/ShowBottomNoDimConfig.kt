/*
 * Dialog setup that places the dialog at the bottom with no dimming behind it.
 */
package com.frame.book.reader.image

import com.dorvilin.ui.dialog.NiceDialogConfig

object ShowBottomNoDimConfig : (NiceDialogConfig) -> Unit {
    override fun invoke(c: NiceDialogConfig) {
        c.setShowBottom(true)
        c.setDimAmount(0f)
    }
}
