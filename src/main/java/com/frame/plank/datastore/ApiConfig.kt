package com.frame.plank.datastore

import android.content.Context
import android.content.SharedPreferences
import com.frame.plank.http.env.EnvironmentManager
import app.AppHolder

/**
 * The API site chosen at start and the image host, kept across runs; an environment change
 * forgets both.
 */
object ApiConfig {

    init {
        EnvironmentManager.listeners().add {
            prefs.edit().clear().apply()
            cachedBaseUrl = ""
            cachedImgHost = ""
        }
    }

    private val prefs: SharedPreferences by lazy {
        AppHolder.application.getSharedPreferences("PlankCacheUrl", Context.MODE_PRIVATE)
    }

    private const val baseUrlKey = "KEY_CURRENT_BASE_URL"
    private var cachedBaseUrl: String = ""

    private const val imgUrlKey = "KEY_CURRENT_IMG_URL"
    private var cachedImgHost: String = ""

    /**
     * The chosen API site; until one is chosen, the active environment's address.
     */
    var baseUrl: String
        get() = getApiSite().ifEmpty { EnvironmentManager.getEnvironment().baseUrl() }
        set(value) {
            cachedBaseUrl = value
            prefs.edit().putString(baseUrlKey, value).apply()
        }

    fun baseUrl(): String = baseUrl

    /**
     * The stored API site, empty when none was chosen yet.
     */
    fun getApiSite(): String {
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
}
