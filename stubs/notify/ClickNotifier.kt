// Stands in for the handler interface of the app's push wrapper (over JPush, which no registry serves):
// the app sets its handler as PushManager.instance, and the wrapper calls it when the user taps a
// notification.
package notify

import android.content.Context

interface ClickNotifier {

  /** The user tapped a notification with this [title], [content] and [extras] (the page it points at). */
  fun notifyClick(context: Context, title: String?, content: String?, extras: String?)
}
