/*
 * Configures a NiceDialogConfig so its dialog is shown at the bottom.
 */
package com.book.find.page.forum

import com.dorvilin.ui.dialog.NiceDialogConfig

object BottomDialogConfigurer2 : (NiceDialogConfig) -> Unit {

    override fun invoke(config: NiceDialogConfig) {
        config.showBottom = true
    }

}
