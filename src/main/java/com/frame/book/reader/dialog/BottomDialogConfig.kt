/*
 * Turns on showBottom for any dialog config it is applied to, so dialogs share one bottom
 * placement.
 */
package com.frame.book.reader.dialog

import com.dorvilin.ui.dialog.NiceDialogConfig

/** 底部弹窗公共配置 */
internal object BottomDialogConfig : (NiceDialogConfig) -> Unit {
    override fun invoke(config: NiceDialogConfig) {
        config.showBottom = true
    }
}
