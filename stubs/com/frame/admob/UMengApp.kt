package com.frame.admob

import android.app.Activity

/**
 * Stand-in for the app's hooks into the UMeng analytics SDK, which no registry serves: the login,
 * logout and exit it would report are recorded nowhere.
 */
object UMengApp {

  @JvmStatic
  fun onLogin(uuid: String) {}

  @JvmStatic
  fun onLoginOut() {}

  @JvmStatic
  fun exit(activity: Activity) {}
}
