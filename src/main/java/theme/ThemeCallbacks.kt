/*
 * The constructor sets the app's default night mode from the stored dark-theme flag, changing it
 * only when it differs. After that, only activity creation matters, since every other callback is
 * empty. With auto theme on, each new screen compares the system's night setting with the stored
 * flag and stores the system value when they differ.
 */
package theme

import android.app.Activity
import android.app.Application
import android.content.res.Configuration
import android.os.Bundle
import androidx.appcompat.app.AppCompatDelegate
import com.frame.plank.datastore.PlankCacheConfig
import flags.ReaderFlags

/**
 * The app's theme (PlankApp registers it at the start): the kept night mode (ReaderFlags' dark theme,
 * else day) is set as the app's default before any screen is made, so each screen takes it as it starts.
 * With the settings' auto theme on, each screen as it is created follows the system's night mode, as the
 * settings' switch does when it is turned on.
 */
class ThemeCallbacks : Application.ActivityLifecycleCallbacks {

    /**
     * This runs at construction, so the callbacks must be built before the first screen is created
     * for that screen to start in the stored mode.
     */
    init {
        val mode = if (ReaderFlags.isDarkTheme()) AppCompatDelegate.MODE_NIGHT_YES else AppCompatDelegate.MODE_NIGHT_NO
        // Skipped when the mode already matches, so no needless change of the default is made.
        if (AppCompatDelegate.getDefaultNightMode() != mode) {
            AppCompatDelegate.setDefaultNightMode(mode)
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        if (PlankCacheConfig.isEnableAutoTheme()) {
            // Masking uiMode with UI_MODE_NIGHT_MASK keeps only the night bits, which equal
            // UI_MODE_NIGHT_YES when night is on.
            val systemNight = (activity.applicationContext.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
            // The flag is written only on a difference, so an unchanged setting stores nothing.
            if (systemNight != ReaderFlags.isDarkTheme()) {
                ReaderFlags.setDarkTheme(systemNight)
            }
        }
    }

    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
