/*
 * Loops once per second while its scope is active. Each pass reads the player's position, buffered
 * position and duration, logs them, posts them as an EventAudioProgress, and starts two save jobs.
 * ProgressRecordSaver copies the three values into an AudioRecord.
 */
package com.frame.book.reader.audio

import com.dorvilin.base.ext.ScopedJob
import com.frame.log.LogRegistry
import com.brivotor.frame.data.entities.AudioRecord
import com.jeremyliao.liveeventbus.LiveEventBus
import coroutine.CoroutineUtils
import app.event.EventAudioProgress
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class PlayProgressLoop(
    private val service: AudioPlayService
) {

    // Publishes and saves the playback progress once a second while the scope is active.
    suspend fun run(scope: CoroutineScope) {
        while (CoroutineUtils.isActive(scope)) {
            // All three values are narrowed with toInt() and read from the same player before
            // anything is published, so the event and the saves share one snapshot.
            val currentPosition = service.getPlayer().currentPosition.toInt()
            val duration = service.getPlayer().duration.toInt()
            val bufferPosition = service.getPlayer().bufferedPosition.toInt()
            LogRegistry.audioBookLogger
                .info("当前播放进度：" + currentPosition + " ,总进度：" + duration)
            LiveEventBus.get(EventAudioProgress::class.java)
                .post(EventAudioProgress(currentPosition, bufferPosition, duration))

            // Captures this pass's values, so the record receives the numbers read here even if it
            // is updated after the next pass begins.
            val recordSaver = ProgressRecordSaver(
                currentPosition,
                bufferPosition,
                duration
            )
            ScopedJob.Factory.create(
                block = { saveRecord(recordSaver) }
            )
            ScopedJob.Factory.create(
                block = { saveCurrentProgress(currentPosition) }
            )
            // delay is a cancellable suspension, so cancelling the scope can end the loop here as
            // well as at the isActive check.
            delay(1000L)
        }
    }

    private class ProgressRecordSaver(
        private val currentPosition: Int,
        private val bufferPosition: Int,
        private val duration: Int
    ) : (AudioRecord) -> Unit {

        /**
         * Sets position, buffer and total together. For example, values read as 30000, 45000 and
         * 600000 are stored as exactly those three.
         */
        override fun invoke(record: AudioRecord) {
            record.setPosition(currentPosition)
            record.setBuffer(bufferPosition)
            record.setTotal(duration)
        }
    }

}
