/*
 * Applies a fixed slow rate when any ActionSheetDialog item is clicked, whichever item it is. With
 * speedKind 0 it sets 0.5 on the film player page; with any other value it sets 1.25 on the audio
 * reader and updates the speed label.
 */
package com.frame.book.page.film

import com.dorvilin.base.frame.dialog.ActionSheetDialog
import com.frame.book.reader.audio.ActivityAudioReader
import com.frame.book.reader.audio.AudioPlay
import com.frame.plank.widget.ui.ActivityCommon

class SlowSpeedClickListener(
    private val activity: ActivityCommon,
    private val speedKind: Int
) : ActionSheetDialog.OnItemClickListener {
    override fun onItemClick(item: ActionSheetDialog.Item) {
        // 0: film player, otherwise audio reader
        when (this.speedKind) {
            0 -> {
                // The cast throws ClassCastException if speedKind 0 comes with any other activity.
                val filmPlayActivity = this.activity as ActivityFilmPlayDetail

                val f = 0.5F
                filmPlayActivity.playSpeed = f
                filmPlayActivity.viewBinding.player.setSpeed(f)
            }
            else -> {
                val audioReaderActivity = this.activity as ActivityAudioReader

                AudioPlay.adjustSpeed(audioReaderActivity, 1.25F)
                audioReaderActivity.binding.tvSpeed.text = "1.25倍速"
            }
        }
    }


}
