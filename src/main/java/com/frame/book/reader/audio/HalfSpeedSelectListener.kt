/*
 * Action-sheet click handler for half speed. It sets AudioPlay's speed to 0.5 and updates the
 * speed label to match, whatever item was clicked.
 */
package com.frame.book.reader.audio

import com.dorvilin.base.frame.dialog.ActionSheetDialog
import com.dorvilin.base.frame.dialog.ActionSheetDialog.Item as DialogItem

internal class HalfSpeedSelectListener(
    private val reader: ActivityAudioReader
) : ActionSheetDialog.OnItemClickListener {

    override fun onItemClick(item: DialogItem?) {
        AudioPlay.adjustSpeed(
            reader,
            0.5f
        )
        reader.getViewBinding().tvSpeed.text = "0.5倍速"
    }
}
