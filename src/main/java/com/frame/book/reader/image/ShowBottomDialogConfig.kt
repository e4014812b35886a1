/*
 * A shared config callback that turns on bottom placement for any NiceDialogConfig it receives.
 */
package com.frame.book.reader.image

import com.dorvilin.ui.dialog.NiceDialogConfig

internal object ShowBottomDialogConfig : (NiceDialogConfig) -> Unit {

    override fun invoke(it: NiceDialogConfig) {
        return it.setShowBottom(true)
    }
}
