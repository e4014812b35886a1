/*
 * Delivers events to the screen that kind selects. Kind 0 switches FragmentBookFind's pager to the
 * IndexEvent's index, and any other kind hands a RecordSelectAltEvent to ActivityWebReader.
 */
package com.book.find.page

import androidx.lifecycle.Observer
import app.event.IndexEvent
import app.event.RecordSelectAltEvent
import com.frame.book.reader.web.ActivityWebReader

class SwitchObserver<T>(val target: Any, val kind: Int) : Observer<T> {
    override fun onChanged(value: T) {
        // A target or value of a type other than the one kind expects throws ClassCastException.
        when (kind) {
            0 -> {
                val source = target as FragmentBookFind
                value as IndexEvent
                source.viewBinding.viewPage2.setCurrentItem(value.index, false)
            }

            else -> {
                val source = target as ActivityWebReader
                source.onEventBlock(value as RecordSelectAltEvent)
            }
        }
    }
}
