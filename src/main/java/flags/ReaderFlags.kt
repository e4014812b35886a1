/*
 * isDarkTheme and setDarkTheme keep the stored flag and AppCompat's default night mode in step.
 * dismissAfterSelect is a plain static flag that callers set and clear.
 */
package flags

import androidx.appcompat.app.AppCompatDelegate
import com.frame.plank.datastore.PlankCacheConfig

/**
 * Switches the readers share: night mode, kept as the app's dark theme (the reader's page style
 * turns to the night style while it is on), and a one-shot flag that closes the page-style dialog
 * after the next style is applied.
 */
object ReaderFlags {

    /** Set for one selection: the dialog closes after applying the style, and the flag resets. */
    @JvmStatic
    var dismissAfterSelect = false

    /**
     * A cached PlankCacheConfig.darkTheme wins. When it is null, the stored preference is read,
     * and light is the default.
     */
    @JvmStatic
    fun isDarkTheme(): Boolean =
        PlankCacheConfig.darkTheme ?: PlankCacheConfig.sp.getBoolean(PlankCacheConfig.darkThemeKey, false)

    /** Stores night mode and recreates the open screens, so each applies it as it starts again. */
    @JvmStatic
    fun setDarkTheme(dark: Boolean) {
        // Storing comes first, so the screens that setDefaultNightMode recreates read the new
        // value.
        PlankCacheConfig.setDarkTheme(dark)
        AppCompatDelegate.setDefaultNightMode(
            if (dark) AppCompatDelegate.MODE_NIGHT_YES else AppCompatDelegate.MODE_NIGHT_NO
        )
    }
}
