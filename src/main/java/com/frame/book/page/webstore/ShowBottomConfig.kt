/*
 * A dialog config callback that sets showBottom to true.
 */
package com.frame.book.page.webstore

import com.dorvilin.ui.dialog.NiceDialogConfig

object ShowBottomConfig : (NiceDialogConfig) -> Unit {
    override fun invoke(nice: NiceDialogConfig) {
        nice.showBottom = true
    }
}
