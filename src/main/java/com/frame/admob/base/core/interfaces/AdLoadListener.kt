/*
 * IAd.load receives it, and implementers must handle both events.
 */
package com.frame.admob.base.core.interfaces

/**
 * Told when an in-page ad ([IAd]) has loaded into its container, and when the user closes it.
 */
interface AdLoadListener {
  fun onLoaded()
  fun onClose()
}
