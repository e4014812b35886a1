/*
 * Opens a new BookListenTimerDialog for the listen dialog's reader whenever the LinearLayout is
 * clicked.
 */
package com.frame.book.reader.dialog

import android.widget.LinearLayout

class ListenTimerLayoutClick(
    private val dialog: BookListenDialog,
) : (LinearLayout) -> Unit {
    override fun invoke(it: LinearLayout) {
        BookListenTimerDialog(dialog.reader).show()
    }
}
