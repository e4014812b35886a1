/*
 * Intent action strings shared by whoever sends to the service and by the receiver of the buttons.
 * Both sides must use these exact values, or a press never arrives.
 */
package com.frame.tts.notify

/**
 * The actions of the listening notification: sent to [ListenNotifyService] to show or drop it,
 * and by its buttons to [ListenNotifyReceiver].
 */
object ListenNotifyActions {
  const val ACTION_START = "com.ixrodex.book.action.LISTEN_START"
  const val ACTION_PAUSE = "com.ixrodex.book.action.LISTEN_PAUSE"
  const val ACTION_STOP = "com.ixrodex.book.action.LISTEN_STOP"
  const val ACTION_PREV = "com.ixrodex.book.action.LISTEN_PREV"
  const val ACTION_NEXT = "com.ixrodex.book.action.LISTEN_NEXT"
}
