/*
 * Observer whose type picks the behaviour. Type 0 expects an EventAudioProgress and updates
 * ActivityAudioReader's seek bar and time labels. Any other type expects an ErrorEvent and hands
 * it to a DelayedTaskRunnable on ActivityTransferReader's page view.
 */
package com.frame.book.reader.audio

import androidx.lifecycle.Observer
import com.frame.book.reader.transfer.ActivityTransferReader
import com.frame.book.reader.transfer.DelayedTaskRunnable
import com.frame.plank.widget.ui.ActivityCommon
import app.event.EventAudioProgress
import app.event.ErrorEvent
import java.text.Format

class PlayerProgressObserver(private val owner: ActivityCommon, private val type:Int) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        when(type){
            0 -> {
                val activity = owner as ActivityAudioReader
                val progressEvent = t as EventAudioProgress
                // Non-positive totals keep the previous maximum. For example, a total of 0 leaves
                // the bar's range and total label untouched.
                if (progressEvent.total > 0) {
                    activity.binding.tvAllTime.text = (activity.viewModel.timeFormat.value as Format).format(progressEvent.total.toLong())
                    activity.binding.playerProgress.setMax(progressEvent.total)
                }
                if (progressEvent.buffer >= 0) {
                    activity.binding.playerProgress.setSecondaryProgress(progressEvent.buffer)
                }
                // Skipped while the user drags the bar, so incoming progress does not yank the
                // thumb away. Negative values are ignored as well.
                if (progressEvent.current >= 0 && !activity.isSeeking) {
                    activity.binding.playerProgress.setProgress(progressEvent.current)
                    activity.binding.tvDurTime.text = (activity.viewModel.timeFormat.value as Format).format(progressEvent.current.toLong())
                }
            }
            else -> {
                (owner as ActivityTransferReader).binding.pageView.post(DelayedTaskRunnable(0, owner, (t as ErrorEvent).error))
            }

        }

    }
}
