// Stand-in for Play Core's in-app update (com.google.android.play:app-update, not on Maven
// Central), under the short names the app's code uses. Play is not here: the update info always
// says no update is available, and no update flow starts.
package com.google.android.play.core.appupdate

import android.app.Activity
import android.app.PendingIntent

/** The update info; [a] is the availability (1: no update, 2: update available). */
class AppUpdateInfo(@JvmField val a: Int) {
  /** The intent that starts the update of the given kind; null when it can't start. */
  fun a(options: c_2): PendingIntent? = null
}

/** Update options; [c] is the default (immediate) kind. */
class c_2 {
  companion object {
    @JvmStatic
    fun c(): c_2 = c_2()
  }
}

/** The pending answer of a request; it is answered at once here. */
class UpdateTask(private val result: AppUpdateInfo) {
  fun addOnSuccessListener(listener: (AppUpdateInfo) -> Unit): UpdateTask {
    // Runs the listener before addOnSuccessListener returns, where the Tasks library posts it to
    // the main thread instead.
    listener(result)
    return this
  }

  /** The answer never fails here, so [listener] is never called. */
  fun addOnFailureListener(listener: (Exception) -> Unit): UpdateTask = this
}

/** The update manager. */
class b_2 {
  val appUpdateInfo: UpdateTask
    get() = UpdateTask(AppUpdateInfo(1))

  /** Starts the update flow for [info]; there is none without Play. */
  fun b(info: AppUpdateInfo, activity: Activity): Boolean = false
}

/** The component that holds the manager's provider. */
class o_2(@JvmField val a: com.google.android.gms.internal.ads.yn0)
