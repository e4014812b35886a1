/*
 * The setters only record resource ids and a flag; nothing touches the window until apply, which
 * can run again after further changes. In apply, a zero colour id skips that bar and leaves the
 * window's current colour. The light-icons flag is always written, so its default false asks for
 * light icons. The companion builds a throwaway style only to size a placeholder view.
 */
package statusbar

import android.app.Activity
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.Fragment

/**
 * Colours of an activity's status and navigation bars. The setters collect the style; apply
 * writes it to the window. An attached view (a placeholder under a drawn-behind status bar) gets
 * the status bar's height and colour.
 */
class StatusBarStyle(private val activity: Activity) {

  /**
   * Null unless attachView was called; when set, apply also sizes and colours this view.
   */
  private var attachedView: View? = null
  private var statusBarColorRes = 0
  private var navigationBarColorRes = 0
  private var lightStatusBar = false

  fun attachView(view: View) {
    attachedView = view
  }

  fun setBackgroundColor(colorRes: Int) {
    statusBarColorRes = colorRes
  }

  fun setNavigationBarColor(colorRes: Int) {
    navigationBarColorRes = colorRes
  }

  fun setLightStatusBar(light: Boolean) {
    lightStatusBar = light
  }

  fun apply() {
    val window = activity.window
    if (statusBarColorRes != 0) {
      window.statusBarColor = ContextCompat.getColor(activity, statusBarColorRes)
    }
    if (navigationBarColorRes != 0) {
      window.navigationBarColor = ContextCompat.getColor(activity, navigationBarColorRes)
    }
    // Written on every apply, even when setLightStatusBar was never called.
    WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = lightStatusBar
    attachedView?.let { view ->
      val id = activity.resources.getIdentifier("status_bar_height", "dimen", "android")
      // The dimen id is 0 where the platform lacks it, which gives a height of 0.
      val height = if (id > 0) activity.resources.getDimensionPixelSize(id) else 0
      view.layoutParams = view.layoutParams?.apply { this.height = height }
      // The placeholder takes the status bar's colour so the two read as one strip.
      if (statusBarColorRes != 0) view.setBackgroundColor(ContextCompat.getColor(activity, statusBarColorRes))
    }
  }

  /**
   * setStatusBarView sets no colours, so only the placeholder's height changes. It still resets
   * the icons to light, because lightStatusBar stays false.
   */
  companion object {
    /** Gives a placeholder view under a drawn-behind status bar the bar's height. */
    @JvmStatic
    fun setStatusBarView(activity: Activity, view: View) = StatusBarStyle(activity).apply { attachView(view) }.apply()

    /**
     * requireActivity throws when the fragment is not attached to an activity.
     */
    @JvmStatic
    fun setStatusBarView(fragment: Fragment, view: View) = setStatusBarView(fragment.requireActivity(), view)
  }
}
