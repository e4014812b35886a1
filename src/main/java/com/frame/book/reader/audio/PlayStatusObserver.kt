/*
 * One observer class whose type picks the behaviour. Type 0 syncs ActivityAudioReader's play
 * controls and cover rotation with AudioPlay.playState, ignoring the payload. Any other type
 * refreshes ActivityTransferReader's chapter list. The owner must be the matching activity, or the
 * cast throws ClassCastException.
 */
package com.frame.book.reader.audio

import androidx.lifecycle.Observer
import com.frame.book.R
import com.frame.book.reader.transfer.ActivityTransferReader
import com.frame.plank.widget.ui.ActivityCommon
import viewext.hide
import viewext.show

class PlayStatusObserver(private val owner: ActivityCommon, private val type:Int) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        when(type){
            0 -> {
                val activity = owner as ActivityAudioReader
                when (AudioPlay.playState) {
                    // State 1 shows the pause icon and spins the cover, resuming a paused rotation
                    // so the angle is kept.
                    1 -> {
                        activity.binding.ivPlayStatus.show()
                        activity.binding.civLoading.hide()
                        activity.binding.playLoading.hide()
                        activity.binding.ivPlayStatus.setImageResource(R.drawable.book_ic_pause_24dp)
                        if (activity.coverAnimator.isPaused) {
                            activity.coverAnimator.resume()
                        } else {
                            activity.coverAnimator.start()
                        }
                    }

                    // State 2 swaps the icon for the loading views and leaves the cover animation
                    // as it was.
                    2 -> {
                        activity.binding.ivPlayStatus.hide()
                        activity.binding.civLoading.show()
                        activity.binding.playLoading.show()
                    }

                    else -> {
                        // Every other state, 0 included, shows the play icon and pauses the cover
                        // only if it is running.
                        activity.binding.ivPlayStatus.show()
                        activity.binding.civLoading.hide()
                        activity.binding.playLoading.hide()
                        if (activity.coverAnimator.isRunning) activity.coverAnimator.pause()
                        activity.binding.ivPlayStatus.setImageResource(R.drawable.book_ic_play_24dp)
                    }
                }
            }
            else -> {
                ((owner as ActivityTransferReader))._pageLoader.refreshChapterList()
            }

        }

    }
}
