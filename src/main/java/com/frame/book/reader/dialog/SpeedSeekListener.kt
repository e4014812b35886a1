/*
 * Sets the voice engine's speed when the user lets go of the seek bar, using the bar's progress as
 * an index into values.
 */
package com.frame.book.reader.dialog

import com.warkiz.widget.IndicatorSeekBar
import com.warkiz.widget.OnSeekChangeListener
import com.warkiz.widget.SeekParams
import com.frame.tts.engine.VoiceEngine

internal class SpeedSeekListener(
    private val values: List<Int>,
    private val dialog: BookListenDialog
) : OnSeekChangeListener {
    override fun onSeeking(seekParams: SeekParams?) {

    }

    override fun onStartTrackingTouch(seekBar: IndicatorSeekBar?) {

    }

    override fun onStopTrackingTouch(seekBar: IndicatorSeekBar?) {
        seekBar?.progress?.also {
            // For example, with values [80, 100, 120] a progress of 2 sets 120. Negative or
            // too-large progress is ignored.
            if (it >= 0 && it < values.size) {
                VoiceEngine.getEngine().setSpeed(values[it])
            }
        }
    }
}
