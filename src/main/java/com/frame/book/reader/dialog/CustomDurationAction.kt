/*
 * Starts a custom listen timer from an hour and minute picker; a duration of zero hours and zero
 * minutes is ignored.
 */
package com.frame.book.reader.dialog

import androidx.lifecycle.lifecycleScope
import book.reader.toolbar.ReaderLazyHolder
import com.frame.book.reader.listen.ListenTimeOption

class CustomDurationAction(private val dialog: BookListenTimerDialog) : Function2<Int, Int, Unit> {

    override fun invoke(hour: Int, minute: Int) {
        if (hour != 0 || minute != 0) {
            ReaderLazyHolder.listenManager.setTimer(dialog.reader.lifecycleScope, ListenTimeOption.DIY_HOUR.apply {
                // Writes seconds onto the shared DIY_HOUR constant, e.g. 1 h 30 min gives 5400.
                second = (hour * 60 + minute) * 60
            })
        }
    }
}
