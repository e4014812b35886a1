/*
 * Ties screen-on behaviour and status redraws to the reader's resumed state. onResume registers a
 * receiver for battery and minute-tick broadcasts and reapplies the stored screen-off mode;
 * onPause drops the receiver, cancels any pending release and clears the keep-screen-on flag. The
 * battery percent is cached in batteryLevel, and each broadcast redraws the page once the page
 * view has its size.
 */
package com.frame.book.reader.register

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import android.os.Handler
import android.os.Looper
import android.view.WindowManager
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.frame.book.reader.ActivityBaseReader
import com.frame.book.reader.manager.ReadSettingManager
import com.frame.book.reader.view.PageView

/**
 * Keeps the reader's screen on as the screen-off setting says (never, for the user's own minutes,
 * always) and redraws the page on battery and clock changes while the reader is in front.
 */
class PowerService(val activity: ActivityBaseReader, private val pageView: PageView) :
  DefaultLifecycleObserver {

  private val handler = Handler(Looper.getMainLooper())
  /**
   * Posted by Diy mode to clear the flag once the user's minutes have passed.
   */
  private val releaseScreen = Runnable { keepScreenOn(false) }
  private var registered = false

  /** Battery percent from the last battery broadcast. */
  var batteryLevel: Int = 100
    private set

  private val receiver = object : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
      when (intent.action) {
        Intent.ACTION_BATTERY_CHANGED -> {
          val level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
          val scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100)
          // Normalises to a percent: level 45 with scale 50 gives 90; a missing level (-1) or a
          // zero scale keeps the previous value.
          if (level >= 0 && scale > 0) batteryLevel = level * 100 / scale
          // Drawing before the view has its size is skipped.
          if (pageView.sizeReady) pageView.drawPage(true)
        }
        Intent.ACTION_TIME_TICK -> if (pageView.sizeReady) pageView.drawPage(true)
      }
    }
  }

  init {
    activity.lifecycle.addObserver(this)
  }

  /** Stores the new mode and applies it at once. */
  fun switchMode(mode: ScreenOffMode) {
    ReadSettingManager.powerMode = mode
    applyMode()
  }

  private fun applyMode() {
    // Drops any countdown already pending, so each call restarts the Diy timer from now.
    handler.removeCallbacks(releaseScreen)
    when (ReadSettingManager.powerMode) {
      ScreenOffMode.None -> keepScreenOn(false)
      ScreenOffMode.Always -> keepScreenOn(true)
      ScreenOffMode.Diy -> {
        val minutes = ReadSettingManager.powerModeDiyTime
        // Zero or fewer minutes behave like None.
        if (minutes > 0) {
          keepScreenOn(true)
          // The multiply is done in Long: 5 minutes gives 300000 ms.
          handler.postDelayed(releaseScreen, minutes * 60_000L)
        } else {
          keepScreenOn(false)
        }
      }
    }
  }

  private fun keepScreenOn(on: Boolean) {
    if (on) {
      activity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    } else {
      activity.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }
  }

  override fun onResume(owner: LifecycleOwner) {
    if (!registered) {
      val filter = IntentFilter().apply {
        addAction(Intent.ACTION_BATTERY_CHANGED)
        addAction(Intent.ACTION_TIME_TICK)
      }
      // Battery-changed is a sticky broadcast, so registering delivers the current level at once.
      activity.registerReceiver(receiver, filter)
      registered = true
    }
    applyMode()
  }

  override fun onPause(owner: LifecycleOwner) {
    if (registered) {
      activity.unregisterReceiver(receiver)
      registered = false
    }
    handler.removeCallbacks(releaseScreen)
    // The flag never outlives the resumed state; onResume sets it again through applyMode.
    keepScreenOn(false)
  }
}
