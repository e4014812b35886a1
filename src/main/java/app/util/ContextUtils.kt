/*
 * Small helpers that take a possibly null or short-lived context and return quietly, or show a
 * toast, instead of throwing.
 */
package app.util

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri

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
    // A null context, or a service that is not a ClipboardManager, ends the call without copying
    // anything.
    val manager = context?.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager ?: return
    // The clip has no label, and a null text is copied as an empty string.
    manager.setPrimaryClip(ClipData.newPlainText(null, text ?: ""))
  }

  /**
   * Hands a download address to the system (the browser fetches and offers the file); a toast
   * tells when nothing can open it.
   */
  @JvmStatic
  fun openDownloadUrl(context: Context, url: String) {
    try {
      // No activity flags are added, so starting from a non-activity context can throw; that
      // exception is caught just like the case where no app can handle the address.
      context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    } catch (e: Exception) {
      // The toast shows the exception's message, or the address itself when the message is null.
      ToastManager.getInstance().showToast(0, e.message ?: url)
    }
  }

  /**
   * Opens a web address in the browser; a toast tells when nothing can open it.
   */
  @JvmStatic
  fun openUrl(context: Context, url: String?) {
    // A null or empty address returns without starting anything and without a toast.
    if (url.isNullOrEmpty()) return
    openDownloadUrl(context, url)
  }
}
