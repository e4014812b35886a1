/*
 * Serves the current base URL from the "PlankCacheUrl" shared preferences, kept in memory after
 * the first read. Creating the object registers an environment listener that wipes both the stored
 * preferences and the in-memory copy.
 */
package com.frame.plank.datastore

import com.frame.plank.http.env.EnvironmentManager
import app.util.SpUtils

object CacheUrlPrefs {

    init {
        // Clear the cached URLs whenever the environment changes
        EnvironmentManager.listeners.add {
            prefs.clear()
            cachedBaseUrl = ""
        }
    }

    private val prefs: SpUtils by lazy { SpUtils.getInstance("PlankCacheUrl") }


    private val baseUrlKey: String by lazy { "KEY_CURRENT_BASE_URL" }
    private var cachedBaseUrl: String = ""
    // 获取 baseUrl
    val baseUrl: String
        get() {
            // An empty string marks "not loaded yet". If the stored value is also empty, storage
            // is read again on every access.
            if (cachedBaseUrl.isEmpty()) {
                cachedBaseUrl  = prefs.readString(baseUrlKey)
            }
            return cachedBaseUrl
        }


    private val imgUrlKey: String by lazy { "KEY_CURRENT_IMG_URL" }
    private var cachedImgUrl: String = ""

    private val ttsUrlKey: String by lazy { "KEY_TTS_DOWNLOAD_URL" }
    private var cachedTtsUrl: String = ""
    private var cachedFlag: Boolean? = null
}
