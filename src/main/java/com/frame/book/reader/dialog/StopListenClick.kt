/*
 * Stops listening and resets the shared listen manager, then closes the speaker dialog, in that
 * order.
 */
package com.frame.book.reader.dialog

import android.widget.LinearLayout
import book.reader.toolbar.ReaderLazyHolder

internal class StopListenClick(private val dialog: BookListenDialog) :(LinearLayout)->Unit{
    override fun invoke(it: LinearLayout) {
        ReaderLazyHolder.listenManager.stop()
        ReaderLazyHolder.listenManager.reset()
        dialog.speakerDialog?.dismiss()
    }
}
