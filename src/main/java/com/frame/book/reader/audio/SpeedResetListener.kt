/*
 * Resets audio playback to 1.0x speed when the dialog choice is selected and updates the reader's
 * speed label to match.
 */
package com.frame.book.reader.audio

import com.dorvilin.base.frame.dialog.choice.ChoiceDialog
import com.dorvilin.base.frame.dialog.choice.OnChoiceListener

class SpeedResetListener(
    private val reader: ActivityAudioReader,
) : OnChoiceListener {
    override fun onSelected(dialog: ChoiceDialog) {
        AudioPlay.adjustSpeed(reader, 1.0f)
        reader.viewBinding.tvSpeed.text = "1.0倍速"
    }
}
