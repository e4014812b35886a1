/*
 * Counts timerSeconds up by one each second until the scope is cancelled.
 */
package com.frame.book.reader.listen

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.isActive

suspend fun BookListenImpl.setTimerTickCoroutine(scope: CoroutineScope) {
    while (scope.isActive) {
        scope.coroutineContext.ensureActive()
        delay(1000)
        timerSeconds += 1
    }
}
