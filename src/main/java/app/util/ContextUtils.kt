package app.util

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

/**
 * Checks and actions on a context.
 */
object ContextUtils {

  /**
   * True for an activity that is neither finishing nor destroyed.
   */
  @JvmStatic
  fun isActivityAlive(context: Context?): Boolean =
    context is Activity && !context.isFinishing && !context.isDestroyed

  @JvmStatic
  fun copyToClipboard(context: Context?, text: CharSequence?) {
    val manager = context?.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager ?: return
    manager.setPrimaryClip(ClipData.newPlainText(null, text ?: ""))
  }
}
