package com.frame.book.reader.register

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.util2.AppServices

/** Counts the time the reader is in front and hands each stretch to the read-time service. */
class ReadTimeObserver : DefaultLifecycleObserver {

  private var startTime = 0L

  override fun onResume(owner: LifecycleOwner) {
    startTime = System.currentTimeMillis()
  }

  override fun onPause(owner: LifecycleOwner) {
    if (startTime <= 0L) return
    val endTime = System.currentTimeMillis()
    AppServices.getReadTimeService()?.addReadTime(startTime, endTime)
    startTime = 0L
  }
}
