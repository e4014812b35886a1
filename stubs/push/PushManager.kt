package push

import android.content.Context

/**
 * Stand-in for the app's wrapper over the push SDK (JPush), which no registry serves and whose
 * service can't be reached: it keeps the handler the app sets at start and the tag the device is
 * bound under (the logged-in user's hashed id); nothing is sent anywhere.
 */
object PushManager {

  /** The app's handler for notification clicks, set at start. */
  @JvmStatic
  var instance: Any? = null

  /** The tag the device is bound under, null when no user is bound. */
  @JvmStatic
  var userTag: String? = null
    private set

  @JvmStatic
  fun bindUserTag(context: Context, tag: String) {
    userTag = tag
  }

  @JvmStatic
  fun unbindUserTag(context: Context) {
    userTag = null
  }
}
