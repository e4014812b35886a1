/*
 * Runs the sleep-timer loop for audio playback. It first waits one minute, then wakes once a
 * minute until the given scope is no longer active. On each tick it lowers the shared
 * AudioPlayService.timeMinute unless playback is paused, and stops playback when the count reaches
 * zero. It also logs the remaining minutes, posts a MinuteTickEvent and calls onTimerTick.
 */
package com.frame.book.reader.audio

import app.event.MinuteTickEvent
import com.frame.log.LogRegistry
import com.jeremyliao.liveeventbus.LiveEventBus
import coroutine.CoroutineUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * 定时关闭。分钟改变时，监听它，判断是否关闭
 */
internal suspend fun AudioPlayService.doDs(scope: CoroutineScope) {
	if (!CoroutineUtils.isActive(scope)) return
	delay(1000 * 60)
	while (true) {
		if (!AudioPlayService.isPaused) {
			// A negative count is never lowered, so it can never reach the zero check below. From
			// 1 it drops to 0 and playback stops.
			if (AudioPlayService.timeMinute >= 0) AudioPlayService.timeMinute--
			if (AudioPlayService.timeMinute == 0) {
				AudioPlay.stop(this@doDs)
			}
		}
		LogRegistry.audioBookLogger.info("剩余：${AudioPlayService.timeMinute} 分钟")
		LiveEventBus.get(MinuteTickEvent::class.java)
			.post(MinuteTickEvent(AudioPlayService.timeMinute))
		onTimerTick()
		
		// The scope is checked before each one-minute wait, so the loop returns cleanly once the
		// scope is cancelled.
		if (!CoroutineUtils.isActive(scope)) return
		delay(1000 * 60)
	}
}
