/*
 * Wraps another AdListener and passes each of the four events through unchanged.
 */
package com.frame.plank.ad

import com.frame.admob.base.core.interfaces.AdListener
import ads.AdData

/**
 * Listener of the splash ad: forwards the events to listener and runs next when the ad ends,
 * shown or failed.
 */
class SplashAdCallback(private val listener: AdListener, private val next: () -> Unit) : AdListener() {

  override fun onStart(data: AdData) {
    listener.onStart(data)
  }

  override fun onSuccess(data: AdData) {
    listener.onSuccess(data)
  }

  override fun onFail(data: AdData) {
    listener.onFail(data)
  }

  /**
   * next runs only here, after the wrapped listener has handled onComplete. onFail alone does not
   * call it.
   */
  override fun onComplete(data: AdData) {
    listener.onComplete(data)
    next()
  }
}
