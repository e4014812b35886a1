/*
 * Stateless checks used around a permission request. They tell which permissions need their own
 * settings page rather than the runtime dialog and whether all are already granted. They also tell
 * whether a settings intent has a target. A process-wide counter numbers each request so its
 * result can be matched to it.
 */
package permission

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import java.util.concurrent.atomic.AtomicInteger

/**
 * Checks of runtime permissions and of the settings pages that grant them.
 */
object PermissionUtils {

  /** The permissions granted on their own settings page rather than by the runtime dialog. */
  private val SPECIAL_PERMISSIONS = setOf(
    Manifest.permission.MANAGE_EXTERNAL_STORAGE,
    Manifest.permission.REQUEST_INSTALL_PACKAGES,
    Manifest.permission.SYSTEM_ALERT_WINDOW,
    Manifest.permission.ACCESS_NOTIFICATION_POLICY,
    Manifest.permission.WRITE_SETTINGS,
  )

  /**
   * incrementAndGet is atomic, so the codes run 1001, 1002 and on without repeats, even when
   * several threads ask at once.
   */
  private val requestCode = AtomicInteger(1000)

  /** Whether some activity of the device answers [intent]. */
  @JvmStatic
  fun isIntentAvailable(context: Context?, intent: Intent?): Boolean {
    // A null context or intent counts as having no handler, instead of throwing.
    if (context == null || intent == null) return false
    // MATCH_DEFAULT_ONLY keeps only activities that declare CATEGORY_DEFAULT, the ones an implicit
    // startActivity can reach. So true means starting this intent should resolve.
    return context.packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).isNotEmpty()
  }

  /** Whether the device runs Android 8 (API 26) or later. */
  @JvmStatic
  fun isAndroid8(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O

  /** Whether [permissions] hold one that is granted on its own settings page. */
  @JvmStatic
  fun containsSpecialPermission(permissions: List<String>?): Boolean =
    permissions?.any { it in SPECIAL_PERMISSIONS } ?: false

  /** Whether every one of [permissions] is granted to the app. */
  @JvmStatic
  fun hasAll(context: Context, permissions: List<String>?): Boolean =
    permissions.orEmpty().all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }

  /** The [permissions] as a list that can grow. */
  @JvmStatic
  fun asList(permissions: Array<out String>?): ArrayList<String> = ArrayList(permissions.orEmpty().toList())

  /** A request code not handed out before in this process, to tell the results apart. */
  @JvmStatic
  fun nextRequestCode(): Int = requestCode.incrementAndGet()
}
