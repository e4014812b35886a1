/*
 * Process-wide helpers: one main-looper Handler created on first use, a run-on-main helper built
 * on it, and a debuggable check read from the application info.
 */
package com.dorvilin

import android.content.pm.ApplicationInfo
import android.os.Handler
import android.os.Looper
import app.AppHolder

/**
 * Main-thread handler and debug flag of the running app.
 */
object BaseApp {

  /**
   * The default lazy is synchronized, so concurrent first calls get the same Handler.
   */
  private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

  @JvmStatic
  fun handler(): Handler = mainHandler

  /**
   * Runs the task at once on the main thread, else posts it there.
   */
  @JvmStatic
  fun runInMainThread(runnable: Runnable) {
    // On the main thread the task runs before this call returns; from any other thread it runs
    // later, in queue order.
    if (Looper.myLooper() == Looper.getMainLooper()) {
      runnable.run()
    } else {
      mainHandler.post(runnable)
    }
  }

  /**
   * True when the installed app is debuggable.
   */
  @JvmStatic
  fun isAppDebug(): Boolean =
    (AppHolder.application.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
}
