/*
 * Marks a dialog config to show its dialog at the bottom.
 */
package com.book.find.page.forum.send

import com.dorvilin.ui.dialog.NiceDialogConfig

internal object ShowBottomConfigAction : Function1<NiceDialogConfig, Unit> {
    override fun invoke(it: NiceDialogConfig) {
        it.showBottom = true
    }
}
