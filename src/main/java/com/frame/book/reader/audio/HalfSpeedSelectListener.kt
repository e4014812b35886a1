package com.frame.book.reader.audio

import com.dorvilin.base.frame.dialog.ListDialog
import com.dorvilin.base.frame.dialog.ListDialog.Item as DialogItem

internal class HalfSpeedSelectListener(
    private val reader: ActivityAudioReader
) : ListDialog.OnItemSelectListener {

    /**
     * The selected item is ignored, and the speed is always set to 0.5 with a matching label.
     */
    override fun onSelect(item: DialogItem?) {
        AudioPlay.adjustSpeed(
            reader,
            0.5f
        )
        reader.getViewBinding().tvSpeed.text = "0.5倍速"
    }
}
