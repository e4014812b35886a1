/*
 * Launches the installer for a downloaded update, and checks or requests the permission to draw
 * over other apps. onFileReady has no screen of its own, so it starts the installer through the
 * application context. It passes the APK's absolute path and the version's forced flag as extras.
 * The companion functions share request code 199 and PermissionFragment's static callback slot.
 */
package com.android.billingclient.api

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.callback2.ChangeListener
import com.frame.easyfloat.permission.PermissionFragment
import app.AppHolder
import app.xupdate.callback.InstallCallback
import app.xupdate.model.DownloadFile
import com.dorvilin.base.update.ui.ActivityDefaultInstaller

/**
 * The default install step of an app update (the installer screen, ActivityDefaultInstaller),
 * and the overlay (floating window) permission checks.
 */
class n0_2 : InstallCallback {

  /**
   * Opens the installer screen, which asks for the install permission first (not to be passed by
   * a forced version) and then hands the APK to the system installer.
   */
  override fun onFileReady(file: DownloadFile) {
    val context: Context = AppHolder.application
    val intent = Intent(context, ActivityDefaultInstaller::class.java)
    intent.putExtra("apkFilePath", file.file.absolutePath)
    intent.putExtra("force", file.versionEntity.forceUpdate)
    // An activity started from the application context needs FLAG_ACTIVITY_NEW_TASK, as that
    // context has no task to join.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    context.startActivity(intent)
  }

  companion object {

    /** Request code of the overlay permission page; the permission fragment waits for it. */
    const val REQUEST_OVERLAY = 199

    /** Whether the app may draw floating windows over other apps. */
    @JvmStatic
    fun b(activity: Context?): Boolean {
      val context = activity ?: return false
      // Before API 23 the overlay permission comes with the install, so the answer is true; from
      // 23 on, Settings.canDrawOverlays decides.
      return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context)
    }

    /** Opens the system page where the user grants the overlay permission to this app. */
    @JvmStatic
    fun d(fragment: Fragment) {
      // requireActivity throws IllegalStateException when the fragment is not attached, so d works
      // only on an attached fragment.
      val activity: Activity = fragment.requireActivity()
      val intent = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + activity.packageName))
      fragment.startActivityForResult(intent, REQUEST_OVERLAY)
    }

    /**
     * Asks for the overlay permission through a transparent PermissionFragment on [activity];
     * [callback] gets whether it was granted once the user comes back.
     */
    @JvmStatic
    fun h(activity: Activity, callback: ChangeListener) {
      // The callback goes into a static slot before the fragment is added, and a second h before
      // the first ends overwrites it. activity must be a FragmentActivity or the cast throws.
      // commitAllowingStateLoss adds the fragment even after state is saved.
      PermissionFragment.pendingCallback = callback
      (activity as FragmentActivity).supportFragmentManager.beginTransaction()
        .add(PermissionFragment(), "PermissionFragment").commitAllowingStateLoss()
    }
  }
}
