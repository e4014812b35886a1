/*
 * Casts each observed value to RecordSelectAltEvent and plays the chapter at its recordIndex;
 * other value types throw ClassCastException.
 */
package com.frame.book.reader.audio

import androidx.lifecycle.Observer
import app.event.RecordSelectAltEvent

internal class RecordIndexObserver(
    private val reader: ActivityAudioReader
) : Observer<Any> {

    override fun onChanged(value: Any) {
        (value as RecordSelectAltEvent).let { event ->
            reader.playChapter(event.recordIndex)
        }
    }
}
