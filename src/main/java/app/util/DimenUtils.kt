/*
 * Every helper reads the application's current Resources, so the values follow configuration
 * changes. dp2px truncates instead of rounding, e.g. 1.5 dp at density 2.75 gives 4.125, which
 * becomes 4 px.
 */
package app.util

import android.util.TypedValue
import app.AppHolder
import androidx.core.content.ContextCompat

/**
 * Sizes, screen dimensions and resource values of the running app.
 */
object DimenUtils {

  /**
   * A getter rather than a stored value, so each call sees the resources of the current
   * configuration.
   */
  private val resources get() = AppHolder.application.resources

  /**
   * A dimension resource in whole pixels.
   */
  @JvmStatic
  fun getDimenPx(dimenRes: Int): Int = resources.getDimensionPixelSize(dimenRes)

  /**
   * A size in dp in whole pixels of this screen.
   */
  @JvmStatic
  fun dp2px(dp: Number): Int =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), resources.displayMetrics).toInt()

  /**
   * These are the display metrics of the app's resources, i.e. the usable area that ScreenTool
   * compares with the real size.
   */
  @JvmStatic
  fun getScreenWidth(): Int = resources.displayMetrics.widthPixels

  @JvmStatic
  fun getScreenHeight(): Int = resources.displayMetrics.heightPixels

  @JvmStatic
  fun getString(stringRes: Int): String = resources.getString(stringRes)

  /**
   * ContextCompat uses the application's theme, which covers colours that refer to theme
   * attributes.
   */
  @JvmStatic
  fun getColor(colorRes: Int): Int = ContextCompat.getColor(AppHolder.application, colorRes)
}
