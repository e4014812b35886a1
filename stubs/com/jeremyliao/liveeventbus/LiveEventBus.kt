// Stand-in for LiveEventBus (com.jeremyliao:live-event-bus-x, not served): one channel per event
// class, shared by everyone who asks for that class.
package com.jeremyliao.liveeventbus

import com.jeremyliao.liveeventbus.core.Observable

object LiveEventBus {

  private val channels = HashMap<Class<*>, Observable<*>>()

  @JvmStatic
  @Suppress("UNCHECKED_CAST")
  @Synchronized
  fun <T> get(type: Class<T>): Observable<T> =
    channels.getOrPut(type) { Observable<T>() } as Observable<T>
}
