package com.frame.mine.kit

import kotlinx.coroutines.sync.withLock
import app.util.AppSettings

class StartListenCoroutine(
    private val listenBookTime: ListenBookTime,
) {

  suspend operator fun invoke() {
    listenBookTime.mutex.withLock {
      // Only the first start counts; a later start while already listening keeps the earlier time.
      if (listenBookTime.startTime <= 0L) {
        listenBookTime.startTime = AppSettings.currentTime() / 1000
      }
    }
  }

}
