/*
 * Reads channel, version and label of the running app from PackageManager each time they are asked
 * for; nothing is cached.
 */
package app.util

import android.content.pm.PackageManager
import android.os.Build
import app.AppHolder

/**
 * The installed build's channel, name and version, read from the package and its manifest
 * meta-data (the channel under "google", as AppUtils.getApkChannel reads it).
 */
object AppChannel {

  /**
   * A meta-data value of the application; empty when absent.
   */
  @JvmStatic
  fun metaData(key: String): String {
    val app = AppHolder.application
    // The app always queries its own package, so the package-not-found case of getApplicationInfo
    // does not arise here.
    val info = app.packageManager.getApplicationInfo(app.packageName, PackageManager.GET_META_DATA)
    // Meta-data values can be numbers or booleans, so any value is turned into text, e.g. a value
    // of 5 becomes "5". Missing meta-data or a missing key gives "".
    return info.metaData?.get(key)?.toString() ?: ""
  }

  @JvmStatic
  fun getChannel(): String = metaData("google")

  /** True on the Google channel's build (its channel meta-data says "google"). */
  @JvmStatic
  fun isGoogleChannel(): Boolean = getChannel().lowercase() == "google"

  @JvmStatic
  fun getVersion(): String = packageInfo().versionName ?: ""

  @JvmStatic
  fun versionCode(): Long =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) packageInfo().longVersionCode
    else @Suppress("DEPRECATION") packageInfo().versionCode.toLong()

  @JvmStatic
  fun appName(): String {
    val app = AppHolder.application
    // loadLabel returns the app's label, or the package name when no label is set.
    return app.applicationInfo.loadLabel(app.packageManager).toString()
  }

  /**
   * Flags 0 are enough here, since only the version fields are read.
   */
  private fun packageInfo() = AppHolder.application.let { it.packageManager.getPackageInfo(it.packageName, 0) }
}
