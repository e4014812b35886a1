package com.frame.book.reader.dialog

import com.dorvilin.ui.dialog.NiceDialogConfig

/**
 * Half-dimmed bottom dialog that a touch outside does not cancel.
 */
object DimmedBottomDialogConfig : (NiceDialogConfig) -> Unit {
    override fun invoke(config: NiceDialogConfig) {
        config.setDimAmount(0.5f)
        config.setShowBottom(true)
        config.setOutCancel(false)
    }
}
