/*
 * Stateless dialog setup that only sets showBottom on the given NiceDialogConfig.
 */
package com.book.find.page.column

import com.dorvilin.ui.dialog.NiceDialogConfig

object ShowBottomConfig : (NiceDialogConfig) -> Unit {

    override fun invoke(config: NiceDialogConfig) {
        config.showBottom = true
    }

}
