/*
 * Reads the app update channel from the "PlankCacheEnv" shared preferences.
 */
package com.frame.plank.datastore

import config.AppConfig
import app.util.SpUtils

object PayCallback {
    private val prefs: SpUtils by lazy { SpUtils.getInstance("PlankCacheEnv") }
    private val envKey: String by lazy { "KEY_CURRENT_ENVIRONMENT" }
    private var currentEnvironment = ""
    private val updateChannelKey: String by lazy { "KEY_APP_UPDATE_CHANNEL" }


    val updateChannel: String
        get(): String {
            // Read on each access with no caching. When nothing is stored, test builds fall back
            // to "Test" and all others to "Online".
            val updateChannel = if (AppConfig.isTestApp) {
                prefs.getStringOr(updateChannelKey, "Test")
            } else {
                prefs.getStringOr(updateChannelKey, "Online")
            }
            return updateChannel
        }


}
