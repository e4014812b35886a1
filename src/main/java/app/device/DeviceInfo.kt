/*
 * Immutable snapshot of one window's orientation and its system bar, toolbar and screen heights in
 * pixels, as assembled by DeviceInfoProvider.
 */
package app.device

import android.view.Window

data class DeviceInfo(
    val window: Window,
    val isPortrait: Boolean,
    val statusBarHeight: Int,
    val navigationBarHeight: Int,
    val toolbarHeight: Int,
    val screenHeight: Int,
    val screenWithoutSystemUiHeight: Int,
    val screenWithoutNavigationHeight: Int,
) {
    /**
     * Shortens each height field name to an H suffix so log lines stay compact; the window prints
     * through its own toString.
     */
    override fun toString(): String {
        return "DeviceInfo(" +
            "window=$window, " +
            "isPortrait=$isPortrait, " +
            "statusBarH=$statusBarHeight, " +
            "navigationBarH=$navigationBarHeight, " +
            "toolbarH=$toolbarHeight, " +
            "screenH=$screenHeight, " +
            "screenWithoutSystemUiH=$screenWithoutSystemUiHeight, " +
            "screenWithoutNavigationH=$screenWithoutNavigationHeight)"
    }
}
