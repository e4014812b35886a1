/*
 * Reads the screen's orientation from the current configuration. It decides whether a navigation
 * bar is present by comparing the display's full size with the size that apps may use.
 */
package app.screen

import android.content.Context
import android.content.res.Configuration
import android.util.DisplayMetrics
import android.view.Window

/**
 * Screen facts that DeviceInfoProvider reads: orientation and whether a navigation bar takes screen room.
 */
object ScreenTool {

    /**
     * Anything that is not landscape counts as portrait, including an undefined orientation.
     */
    @JvmStatic
    fun isOrientationPortrait(context: Context): Boolean =
        context.resources.configuration.orientation != Configuration.ORIENTATION_LANDSCAPE

    /** A navigation bar is shown when the real display is taller or wider than the app's usable display. */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun hasNavigationBar(context: Context, window: Window): Boolean {
        // getRealMetrics covers the whole display including system bars, and getMetrics only the
        // part apps may use. Comparing both axes catches a bar at the bottom in portrait or at the
        // side in landscape, e.g. a real height of 2400 against a usable height of 2270 gives
        // true.
        val display = window.windowManager.defaultDisplay
        val real = DisplayMetrics().also { display.getRealMetrics(it) }
        val usable = DisplayMetrics().also { display.getMetrics(it) }
        return real.heightPixels > usable.heightPixels || real.widthPixels > usable.widthPixels
    }
}
