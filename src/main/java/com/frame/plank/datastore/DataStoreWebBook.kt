/*
 * Keeps web book data in a preferences DataStore: one detail string per book id, plus a store-wide
 * last update time and version. Reads run on Dispatchers.IO and take the first value of a
 * StringPreferenceFlow whose default is an empty string, while writes go through put. The time and
 * version are cached in memory once read as non-empty. The store is passed to clear whenever an
 * environment listener fires.
 */
package com.frame.plank.datastore

import android.content.Context
import android.text.TextUtils
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import text.StringUtils
import com.frame.plank.http.env.EnvironmentManager
import app.AppHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

object DataStoreWebBook {

    private val Context.preferences by preferencesDataStore(name = "DataStoreWebBook")
    private val dataStore = AppHolder.application.applicationContext.preferences
    /** The store, as the shelf's clear names it. */
    internal val ds get() = dataStore

    private val bookDetailKeyName by lazy { "KEY_WEB_BOOK_DETAIL" }

    @JvmStatic
    suspend fun getBookDetail(bookId: String): String {
        // The key joins the prefix and the id, so bookId "42" reads "KEY_WEB_BOOK_DETAIL_42"; a
        // missing entry yields "".
        val preferenceKey = stringPreferencesKey("${bookDetailKeyName}_${bookId}")
        return withContext(Dispatchers.IO) {
            StringPreferenceFlow(dataStore.data, preferenceKey, "").first()
        }
    }


    /**
     * Stores the book's detail under the key getBookDetail reads it from.
     */
    @JvmStatic
    suspend fun doBookDetailSave(bookId: String, detail: String) {
        put(detail, dataStore, stringPreferencesKey("${bookDetailKeyName}_${bookId}"))
    }

    /**
     * Runs once, when the object is first used, so the listener is registered a single time.
     */
    init {
        // Wipe the stored web book data whenever the environment changes
        EnvironmentManager.listeners().add {
            clear(dataStore)
        }
    }

    internal val lastUpdateTimeKey by lazy { stringPreferencesKey("KEY_WEB_BOOK_STORE_LAST_UPDATE_TIME") }

    private var lastUpdateTime = ""
    suspend fun getWebBookStoreLastUpdateTime(): String {
        // An empty cache counts as unset, so a missing stored value is read again on every call.
        if (lastUpdateTime.isEmpty()) {
            lastUpdateTime = withContext(Dispatchers.IO) {
                StringPreferenceFlow(dataStore.data, lastUpdateTimeKey, "").first()
            }
        }
        return lastUpdateTime
    }

    private val versionKey by lazy { stringPreferencesKey("KEY_WEB_BOOK_STORE_VERSION") }

    private var version = ""

    suspend fun getWebBookStoreVersion(): String {
        if (version.isEmpty()) {
            version = withContext(Dispatchers.IO) {
                StringPreferenceFlow(dataStore.data, versionKey, "").first()
            }
        }
        // This fallback lives only in memory and is not written to the store.
        if (version.isEmpty()) {
            version = "20220330"
        }
        return version
    }

    suspend fun setWebBookStoreLastUpdateTime(lastUpdateTime: String) {
        // Skips values equal to DataStoreBook's last update time.
        if (StringUtils.isEqual(lastUpdateTime, DataStoreBook.getLastUpdateTime())) return
        if (TextUtils.isEmpty(lastUpdateTime)) return
        this.lastUpdateTime = lastUpdateTime
        put(lastUpdateTime, dataStore, lastUpdateTimeKey)
    }

    suspend fun setWebBookStoreVersion(version: String) {
        // The comparison uses the fallback, so with nothing stored, passing "20220330" writes
        // nothing.
        if (!StringUtils.isEqual(version, getWebBookStoreVersion())) {
            this.version = version
            put(version, dataStore, versionKey)
        }
        if (this.version.isEmpty()) {
            this.version = "20220330"
        }
    }


}
