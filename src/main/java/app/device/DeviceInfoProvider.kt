/*
 * Measures the current window's bar, toolbar and screen heights and packages them as a DeviceInfo,
 * keeping one cached result per orientation. The constructor records screen size class,
 * orientation, navigation bar presence and the fullscreen flag, and every getDeviceInfo call
 * refreshes the last three before it decides whether the cache can serve. The measurements read
 * the decor view's visible frame, so the window should already be laid out.
 */
package app.device

import android.content.Context
import android.content.res.Configuration
import android.graphics.Rect
import android.os.Build
import android.util.DisplayMetrics
import android.view.View
import android.view.Window
import android.view.WindowManager
import app.screen.ScreenTool

class DeviceInfoProvider(private val context: Context, private val window: Window) {

    var isPortrait: Boolean
        private set

    /**
     * Fixed at construction; unlike the other flags, it is never recomputed.
     */
    val isLargeScreen: Boolean

    var hasNavigationBar: Boolean
        private set

    var isFullscreen: Boolean
        private set

    /**
     * Last portrait measurement; every uncached portrait call overwrites it, and nothing clears
     * it.
     */
    private var portraitInfo: DeviceInfo? = null

    private var landscapeInfo: DeviceInfo? = null

    init {
        // Infix and binds tighter than >=, so the masked size class is compared, and both large
        // and extra-large count.
        isLargeScreen = context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK >=
            Configuration.SCREENLAYOUT_SIZE_LARGE
        isPortrait = ScreenTool.isOrientationPortrait(context)
        hasNavigationBar = ScreenTool.hasNavigationBar(context, window)
        // Infix and binds tighter than ==, so this tests whether the FLAG_FULLSCREEN bit is set.
        isFullscreen = window.attributes.flags and WindowManager.LayoutParams.FLAG_FULLSCREEN == WindowManager.LayoutParams.FLAG_FULLSCREEN
    }

    /**
     * Returns the stored DeviceInfo for the current orientation when useCache is true and one
     * exists. Otherwise it measures again and stores the result in that orientation's slot.
     * Passing false forces a fresh measurement, for example after the system bars have changed.
     */
    fun getDeviceInfo(useCache: Boolean): DeviceInfo {
        isPortrait = ScreenTool.isOrientationPortrait(context)
        hasNavigationBar = ScreenTool.hasNavigationBar(context, window)
        isFullscreen = window.attributes.flags and WindowManager.LayoutParams.FLAG_FULLSCREEN == WindowManager.LayoutParams.FLAG_FULLSCREEN
        if (useCache) {
            if (isPortrait && portraitInfo != null) {
                return portraitInfo!!
            }
            if (!isPortrait && landscapeInfo != null) {
                return landscapeInfo!!
            }
        }
        // Height of the bottom navigation bar from the system dimension resource
        val navigationBarHeight =
            context.resources.getIdentifier("navigation_bar_height", "dimen", "android")
                .takeIf { it > 0 }
                ?.let {
                    // getIdentifier returns 0 when the resource is missing, so takeIf turns that
                    // case into a height of 0.
                    context.resources.getDimensionPixelSize(it)
                } ?: 0
        // On Samsung devices with API 28 the stable bottom inset is used, capped by the navigation bar height
        val manufacturer = (Build.MANUFACTURER?.trim { it <= ' ' } ?: "").toLowerCase()
        // The smaller value wins, so an inset of 0 with a resource height of 126 gives 0.
        // Everywhere else the resource height is used as it is, even when the bar is hidden.
        val stableInsetBottom = if (manufacturer.contains("samsung") &&
            Build.VERSION.SDK_INT >= 28 && Build.VERSION.SDK_INT < 29
        ) {
            // rootWindowInsets is null until the decor view is attached, so this branch needs an
            // attached window.
            val windowInsetBottom = window.decorView.rootWindowInsets.stableInsetBottom
            if (windowInsetBottom < navigationBarHeight) {
                windowInsetBottom
            } else {
                navigationBarHeight
            }
        } else {
            navigationBarHeight
        }

        // Top of the visible display frame is taken as the status bar height
        val statusBarHeight: Int = Rect().also { rect ->
            window.decorView.getWindowVisibleDisplayFrame(rect)
        }.top
        // Content top equal to the status bar height means there is no toolbar
        val toolbarHeight: Int = window.decorView.findViewById<View>(android.R.id.content).run {
            if (top == statusBarHeight) {
                0
            } else {
                // The content view's whole top offset is returned, not that offset minus
                // statusBarHeight.
                top
            }
        }
        // Full real screen height
        val wm = window.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        // Real metrics cover the full display, including areas under system bars.
        val screenHeight = DisplayMetrics().apply {
            wm.defaultDisplay.getRealMetrics(this)
        }.heightPixels

        // Height of the visible display frame
        val screenHeightWithoutSystemUi: Int = Rect().also { rect ->
            window.decorView.getWindowVisibleDisplayFrame(rect)
        }.run {
            // With a frame from 63 to 2280, this gives 2217.
            bottom - top
        }

        // Comes from resource display metrics, which can leave out the navigation bar area that
        // screenHeight includes.
        val screenHeightWithoutNavigation = context.resources.displayMetrics.heightPixels

        // The two branches fill the same fields and differ only in isPortrait and in which cache
        // slot they write.
        val deviceInfo = if (isPortrait) {
            DeviceInfo(
                window = window,
                isPortrait = true,
                statusBarHeight = statusBarHeight,
                navigationBarHeight = stableInsetBottom,
                toolbarHeight = toolbarHeight,
                screenHeight = screenHeight,
                screenWithoutSystemUiHeight = screenHeightWithoutSystemUi,
                screenWithoutNavigationHeight = screenHeightWithoutNavigation,
            ).also {
                portraitInfo = it
            }
        } else {
            DeviceInfo(
                window = window,
                isPortrait = false,

                statusBarHeight = statusBarHeight,
                navigationBarHeight = stableInsetBottom,
                toolbarHeight = toolbarHeight,
                screenHeight = screenHeight,
                screenWithoutSystemUiHeight = screenHeightWithoutSystemUi,
                screenWithoutNavigationHeight = screenHeightWithoutNavigation,
            ).also {
                landscapeInfo = it
            }
        }
        return deviceInfo
    }
}
