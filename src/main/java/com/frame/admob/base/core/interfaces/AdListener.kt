/*
 * Every event is an empty open method, so a listener overrides only the ones it needs.
 */
package com.frame.admob.base.core.interfaces

import ads.AdData

/**
 * Events of one ad: started loading, shown (success), failed, and ended (complete).
 */
open class AdListener {
  open fun onStart(data: AdData) {}
  open fun onSuccess(data: AdData) {}
  open fun onFail(data: AdData) {}
  open fun onComplete(data: AdData) {}
}
