/*
 * Keeps the chosen API site, the image host and the voice download address in memory, backed by
 * the PlankCacheUrl preferences. Each getter reads the preferences only while its cache is empty,
 * and each setter updates both the cache and the stored key. disableProxy has no cache and reads
 * the preferences on every call. An environment change clears every stored key and empties the
 * caches.
 */
package com.frame.plank.datastore

import android.content.Context
import android.content.SharedPreferences
import com.frame.plank.http.env.EnvironmentManager
import app.AppHolder

/**
 * The API site chosen at start, the image host and the voice download address, kept across runs
 * (the preferences file PlankCacheUrl); an environment change forgets them.
 */
object ApiConfig {

    init {
        EnvironmentManager.listeners().add {
            // clear() wipes the whole file, so DISABLE_PROXY is reset to false as well.
            prefs.edit().clear().apply()
            cachedBaseUrl = ""
            cachedImgHost = ""
            cachedTtsUrl = ""
        }
    }

    private val prefs: SharedPreferences by lazy {
        AppHolder.application.getSharedPreferences("PlankCacheUrl", Context.MODE_PRIVATE)
    }

    private const val baseUrlKey = "KEY_CURRENT_BASE_URL"
    /**
     * Empty doubles as "not loaded", so the getter keeps rereading the preferences while nothing
     * non-empty is stored.
     */
    private var cachedBaseUrl: String = ""

    private const val imgUrlKey = "KEY_CURRENT_IMG_URL"
    private var cachedImgHost: String = ""

    const val KEY_TTS_DOWNLOAD_URL = "KEY_TTS_DOWNLOAD_URL"
    private var cachedTtsUrl: String = ""

    /**
     * The chosen API site; until one is chosen, the active environment's address.
     */
    var baseUrl: String
        get() = getApiSite().ifEmpty { EnvironmentManager.getEnvironment().baseUrl() }
        set(value) {
            cachedBaseUrl = value
            // apply() writes in the background, but the cache already holds the new value, so
            // later gets in this run see it at once.
            prefs.edit().putString(baseUrlKey, value).apply()
        }

    fun baseUrl(): String = baseUrl

    /**
     * The stored API site, empty when none was chosen yet.
     */
    fun getApiSite(): String {
        // With nothing stored this stays empty, and baseUrl falls back to the environment's own
        // address.
        if (cachedBaseUrl.isEmpty()) {
            cachedBaseUrl = prefs.getString(baseUrlKey, null) ?: ""
        }
        return cachedBaseUrl
    }

    var imgHost: String
        get() {
            if (cachedImgHost.isEmpty()) {
                cachedImgHost = prefs.getString(imgUrlKey, null) ?: ""
            }
            return cachedImgHost
        }
        set(value) {
            cachedImgHost = value
            prefs.edit().putString(imgUrlKey, value).apply()
        }

    /**
     * Where the offline voices are downloaded from, as last sent by the server; empty until then.
     */
    var downloadUrl: String
        get() {
            if (cachedTtsUrl.isEmpty()) {
                cachedTtsUrl = prefs.getString(KEY_TTS_DOWNLOAD_URL, null) ?: ""
            }
            return cachedTtsUrl
        }
        set(value) {
            cachedTtsUrl = value
            prefs.edit().putString(KEY_TTS_DOWNLOAD_URL, value).apply()
        }

    /**
     * Whether requests go without the proxy (stored under DISABLE_PROXY).
     */
    var disableProxy: Boolean
        get() = prefs.getBoolean("DISABLE_PROXY", false)
        set(value) {
            prefs.edit().putBoolean("DISABLE_PROXY", value).apply()
        }
}
