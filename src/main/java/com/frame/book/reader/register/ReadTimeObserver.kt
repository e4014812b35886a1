/*
 * Measures each resumed-to-paused span in whole seconds and reports its start and end.
 */
package com.frame.book.reader.register

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.util2.AppServices

/** Counts the time the reader is in front and hands each stretch (in seconds, as listening counts) to the read-time service. */
class ReadTimeObserver : DefaultLifecycleObserver {

  private var startTime = 0L

  override fun onResume(owner: LifecycleOwner) {
    startTime = System.currentTimeMillis() / 1000
  }

  override fun onPause(owner: LifecycleOwner) {
    // Skips a pause with no recorded resume; the reset below keeps one span from being reported
    // twice.
    if (startTime <= 0L) return
    val endTime = System.currentTimeMillis() / 1000
    AppServices.getReadTimeService()?.addReadTime(startTime, endTime)
    startTime = 0L
  }
}
