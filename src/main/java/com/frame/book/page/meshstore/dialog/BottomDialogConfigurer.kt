/*
 * Dialog configuration callback that turns on showBottom; LoadGroupsAndShowCoroutine passes it to
 * configure().
 */
package com.frame.book.page.meshstore.dialog

import com.dorvilin.ui.dialog.NiceDialogConfig

object BottomDialogConfigurer : Function1<NiceDialogConfig, Unit> {
    override fun invoke(it: NiceDialogConfig) {
        it.showBottom = true
    }
}
