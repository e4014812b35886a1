/*
 * Keeps the server choice in a private SharedPreferences file that is opened on first use. The
 * readers fall back to Online or to an empty string when nothing is stored. currentEnvironment is
 * a plain in-memory field that this object never writes to sp.
 */
package com.frame.plank.datastore

import android.content.Context
import android.content.SharedPreferences
import com.frame.plank.bean.ServerEnvironment
import app.AppHolder

/**
 * The stored server choice: which environment a non-release build uses, which server a
 * environment's update check asks, and the address of the release server.
 */
object EnvironmentStore {

    /**
     * Stored key of the chosen environment name, the value currentEnvironment is loaded from.
     */
    const val KEY_CURRENT_ENVIRONMENT = "KEY_CURRENT_ENVIRONMENT"

    const val KEY_SERVER_ENVIRONMENT = "KEY_SERVER_ENVIRONMENT"

    /**
     * The release server's address, e.g. "http://127.0.0.1:8080/"; empty means the built-in one.
     */
    const val KEY_SERVER_URL = "KEY_SERVER_URL"

    /**
     * The whole-web search engines' address (scheme and host, e.g. "http://127.0.0.1:8080/web"), put in
     * place of each engine's own; empty means the engines' own addresses.
     */
    const val KEY_SEARCH_ENGINE_URL = "KEY_SEARCH_ENGINE_URL"

    /**
     * Lazy, so the file is opened on the first read, once the application object exists.
     */
    val sp: SharedPreferences by lazy {
        AppHolder.application.getSharedPreferences("EnvironmentStore", Context.MODE_PRIVATE)
    }

    /**
     * The environment name in use; empty until EnvironmentManager reads it from sp.
     */
    var currentEnvironment: String = ""

    /**
     * The name of a ServerEnvironment constant; Online unless another is stored.
     */
    fun serverEnvironment(): String {
        // A stored name that matches no constant is returned as it is; nothing here checks it.
        return sp.getString(KEY_SERVER_ENVIRONMENT, null) ?: ServerEnvironment.Online.name
    }

    fun serverUrl(): String {
        return sp.getString(KEY_SERVER_URL, null) ?: ""
    }

    fun searchEngineUrl(): String {
        return sp.getString(KEY_SEARCH_ENGINE_URL, null) ?: ""
    }
}
