/*
 * Bottom dialog config with dimAmount 0, so the dialog sits at the bottom without darkening the
 * screen behind it.
 */
package com.frame.book.reader.dialog

import com.dorvilin.ui.dialog.NiceDialogConfig

/** 无背景遮罩底部弹窗配置 */
internal object DimBottomDialogConfig : (NiceDialogConfig) -> Unit {
    override fun invoke(config: NiceDialogConfig) {
        config.dimAmount = 0f
        config.showBottom = true
    }
}
