/*
 * Handles the auto-theme switch: turning it on first brings the app's dark-theme flag in line with
 * the system night mode, and in both cases the new switch state is stored.
 */
package com.frame.mine.page.setting

import android.content.res.Configuration
import com.frame.plank.datastore.PlankCacheConfig
import flags.ReaderFlags

internal class NightModeToggleHandler(
    private val setting: ActivitySetting,
) : (Boolean) -> (Unit) {

    override fun invoke(check: Boolean) {
        if (check) {
            // Masking uiMode keeps only the night bits, so this is true only when the system
            // reports night mode as on.
            val nightMode = (setting.application.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
            if (nightMode != ReaderFlags.isDarkTheme()) {
                ReaderFlags.setDarkTheme(nightMode)
            }
        }
        PlankCacheConfig.setEnableAutoTheme(check)
    }
}
