package com.frame.book.reader.audio

import app.event.MinuteTickEvent
import com.frame.log.LogRegistry
import com.jeremyliao.liveeventbus.LiveEventBus
import coroutine.isScopeActive
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * 定时关闭。分钟改变时，监听它，判断是否关闭
 */
private suspend fun AudioPlayService.doDs(scope: CoroutineScope) {
	if (!scope.isScopeActive()) return
	// The first tick waits a full minute, so a freshly set timer is not decremented immediately.
	delay(1000 * 60)
	while (true) {
		if (!AudioPlayService.pause) {
			// Decrements only while not paused; a negative value means no timer and is never
			// decremented further.
			if (AudioPlayService.timeMinute >= 0) AudioPlayService.timeMinute--
			if (AudioPlayService.timeMinute == 0) {
				AudioPlay.stop(this@doDs)
			}
		}
		LogRegistry.audioBookLogger.log("剩余：${AudioPlayService.timeMinute} 分钟")
		LiveEventBus.get(MinuteTickEvent::class.java)
			.post(MinuteTickEvent(AudioPlayService.timeMinute))
		onTimerTick()
		
		// Checked before each wait, so a cancelled scope ends the loop within one minute.
		if (!scope.isScopeActive()) return
		delay(1000 * 60)
	}
}
