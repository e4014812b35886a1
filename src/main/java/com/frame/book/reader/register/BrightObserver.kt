/*
 * Watches the system brightness value and the brightness mode through one content observer whose
 * callbacks run on the main thread. Registration happens once, from whichever of onCreate or
 * onStart comes first, and lasts until onDestroy, so changes made while the reader is paused still
 * reach it.
 */
package com.frame.book.reader.register

import android.app.Activity
import android.database.ContentObserver
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.activity.ComponentActivity
import com.frame.book.reader.manager.ReadSettingManager

/**
 * Follows the system brightness while the reader is set to automatic brightness: when the system
 * setting changes, the window's own brightness is cleared so the new system value shows.
 */
class BrightObserver(private val activity: ComponentActivity) : DefaultLifecycleObserver {

  /**
   * The handler sits on the main looper, so onChange runs on the thread that may change window
   * attributes.
   */
  private val observer = object : ContentObserver(Handler(Looper.getMainLooper())) {
    override fun onChange(selfChange: Boolean) {
      if (ReadSettingManager.brightnessModel == 0) {
        followSystem(activity)
      }
    }
  }

  /**
   * Adding the observer after the activity was created still delivers onCreate and onStart, which
   * the lifecycle replays.
   */
  init {
    activity.lifecycle.addObserver(this)
  }

  override fun onCreate(owner: LifecycleOwner) {
    register()
  }

  override fun onStart(owner: LifecycleOwner) {
    register()
  }

  private var registered = false

  private fun register() {
    // Guards against the onCreate-then-onStart pair and every later onStart registering the same
    // observer again.
    if (registered) return
    val resolver = activity.contentResolver
    resolver.registerContentObserver(
      Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS), false, observer
    )
    resolver.registerContentObserver(
      Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS_MODE), false, observer
    )
    registered = true
  }

  override fun onDestroy(owner: LifecycleOwner) {
    if (registered) {
      activity.contentResolver.unregisterContentObserver(observer)
      registered = false
    }
  }

  private fun followSystem(activity: Activity) {
    val lp = activity.window.attributes
    // -1 is the platform's no-override value, so the window falls back to the system brightness.
    lp.screenBrightness = -1f
    // Window attributes must be set back on the window before the change takes effect.
    activity.window.attributes = lp
  }
}
