/*
 * Opens the battery-optimization settings list. When no activity handles that intent, it opens
 * this app's details page instead, addressed by a package: URI built from its own package name.
 */
package download

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.provider.Settings

/**
 * The cache manager's "后台下载" (background download) row, shown off the Google channel: it takes
 * the user to the system's battery-optimization list, where the app is let run in the background
 * so its downloads go on; a system without that list shows the app's own settings page.
 */
object ApplicationDownloader {

    fun recommendDownloadApplication(activity: Activity) {
        try {
            // Started from an Activity, so no NEW_TASK flag is needed.
            activity.startActivity(Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS))
        } catch (e: ActivityNotFoundException) {
            activity.startActivity(
                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))
            )
        }
    }
}
