/*
 * lastBackPressTime starts at 0 and is shared process-wide; home implements Callbacks.
 */
package util

/**
 * Home's "press back again to leave": when the last hint was shown, and what home does on each press.
 */
object BackPressHandler {

  @JvmStatic
  var lastBackPressTime: Long = 0L

  interface Callbacks {
    fun showExitHint()
    fun exitApp()
  }
}
