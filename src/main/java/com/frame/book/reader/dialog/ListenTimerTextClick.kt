/*
 * Each click on the TextView shows a fresh BookListenTimerDialog for the listen dialog's reader.
 */
package com.frame.book.reader.dialog

import android.widget.TextView

class ListenTimerTextClick(
    private val dialog: BookListenDialog,
) : (TextView) -> Unit {
    override fun invoke(it: TextView) {
        BookListenTimerDialog(dialog.reader).show()
    }
}
