/*
 * Marks any dialog config it is applied to as shown at the bottom.
 */
package com.book.find.page.forum

import com.dorvilin.ui.dialog.NiceDialogConfig

object BottomDialogConfigurer : Function1<NiceDialogConfig, Unit> {

    override fun invoke(it: NiceDialogConfig) {
        it.showBottom = true
    }
}
