package push

import android.content.Context
import notify.ClickNotifier

/**
 * Stand-in for the app's wrapper over the push SDK (JPush), which no registry serves and whose
 * service can't be reached: it keeps the handler the app sets at start and the tag the device is
 * bound under (the logged-in user's hashed id); nothing is sent anywhere. A tap on a notification
 * (openNotification, what the SDK calls) goes to the handler.
 */
object PushManager {

  /** The app's handler for notification clicks, set at start. */
  @JvmStatic
  var instance: ClickNotifier? = null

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

  /**
   * The user tapped a notification with this [title], [content] and [extras] (the page it points
   * at): handed to the app's handler; without one the tap does nothing.
   */
  @JvmStatic
  fun openNotification(context: Context, title: String?, content: String?, extras: String?) {
    instance?.notifyClick(context, title, content, extras)
  }
}
