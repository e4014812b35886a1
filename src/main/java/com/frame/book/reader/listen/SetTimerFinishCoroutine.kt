/*
 * Sleep-timer countdown that stops and resets listening, then posts a PlainEventC, once the timer
 * runs out.
 */
package com.frame.book.reader.listen

import app.event.PlainEventC
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.isActive

suspend fun BookListenImpl.setTimerFinishCoroutine(scope: CoroutineScope) {
    // The do-while always ticks at least once: a start of 0 becomes -1 before the loop ends.
    do {
        scope.ensureActive()
        delay(1000)
        timerSeconds -= 1
    } while (timerSeconds > 0)
    if (scope.isActive) {
        stop()
        reset()
        LiveEventBus.get(PlainEventC::class.java).post(PlainEventC())
    }
}
