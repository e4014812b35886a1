/*
 * Refreshes the sleep-timer label about once a second until the coroutine is cancelled. When a
 * sleep option is set, it formats the listen manager's remaining seconds as a clock. Otherwise it
 * shows the timer-off string. Because it loops until cancelled, the caller's scope decides how
 * long updates run.
 */
package com.frame.book.reader.dialog

import com.frame.book.R
import com.frame.book.databinding.BookDialogBookSpeakerBinding
import com.frame.book.reader.listen.ListenTimeOption
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import book.reader.toolbar.ReaderLazyHolder
import java.util.Locale

//region 协程 - 启动计时器
internal suspend fun CoroutineScope.TimerCountdownCoroutine(binding: BookDialogBookSpeakerBinding) {
    // isActive ends the loop on cancellation, and delay also throws on cancel.
    while (isActive) {
        if (ReaderLazyHolder.listenManager.getSleepOption() != ListenTimeOption.CLOSE) {
            //定时关闭
            ReaderLazyHolder.listenManager.remainingSeconds().run {
                binding.tvDingShi.text = when {
                    // Examples: 45 gives "00:45", 125 gives "02:05", and 3725 gives "01:02:05"
                    // through the hours branch.
                    this <= 0 -> "00:00"
                    this <= 60 -> String.format(Locale.getDefault(), "00:%02d", this % 60)
                    this <= 60 * 60 -> String.format(Locale.getDefault(), "%02d:%02d", this / 60, this % 60)
                    else -> String.format(Locale.getDefault(), "%02d:%02d:%02d", this / (60 * 60), (this % (60 * 60)) / 60, this % 60)
                }
            }
        } else {
            binding.tvDingShi.setText(R.string.book_dingshiguanbi)
        }
        // A one-second pause matches the seconds resolution of the label.
        delay(1000)
    }
}
//endregion
