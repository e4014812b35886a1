// Stand-in for LiveEventBus (com.jeremyliao:live-event-bus-x, not served): the channel of one
// event type. Observers registered with a lifecycle owner get the events posted while the owner
// is at least started, and never one posted before they registered.
package com.jeremyliao.liveeventbus.core

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

class Observable<T> {

  private class Event<T>(val value: T, val version: Int)

  private val liveData = MutableLiveData<Event<T>>()
  private var version = 0
  private val mainHandler = Handler(Looper.getMainLooper())

  /**
   * Sends the event to the observers on the main thread.
   */
  fun post(value: T) {
    if (Looper.myLooper() == Looper.getMainLooper()) {
      liveData.value = Event(value, ++version)
    } else {
      mainHandler.post { post(value) }
    }
  }

  fun postDelay(value: T, delay: Long) {
    mainHandler.postDelayed({ post(value) }, delay)
  }

  fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
    val since = version
    // Delivered only while the owner is started (then just the latest event); LiveEventBus by
    // default delivers from onCreate to onDestroy.
    liveData.observe(owner) { event ->
      if (event.version > since) observer.onChanged(event.value)
    }
  }
}
