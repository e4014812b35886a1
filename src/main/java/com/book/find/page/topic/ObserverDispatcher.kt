package com.book.find.page.topic

import androidx.lifecycle.Observer
import com.frame.book.reader.audio.AudioPlayReaderHelper
import app.event.EventAudioProgress

/**
 * Observer shared by several screens; [kind] selects which screen's handler runs for [owner].
 */
class ObserverDispatcher(val owner: Any, val kind: Int) : Observer<Any?> {

    /**
     * The runtime types of owner and value must match kind; a mismatch throws ClassCastException.
     */
    override fun onChanged(value: Any?) {
        when (kind) {
            3 -> (owner as AudioPlayReaderHelper).apply {
                val item = value as EventAudioProgress
                val max = item.total
                val curProgress = item.current
                // setProgress takes the current value first and then the maximum.
                binding.cpvProgress.setProgress(curProgress, max)
            }
        }
    }
}
