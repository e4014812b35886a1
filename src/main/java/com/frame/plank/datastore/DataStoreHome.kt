/*
 * Keeps app-wide flags in one Preferences DataStore: a guide marker and a forced-update record,
 * both tied to the current channel plus version. Reads take the store's current snapshot with
 * first() and turn it into a single string through small Flow and FlowCollector wrappers that fall
 * back to an empty string when a key is absent. The guide answer is cached in memory, so
 * setNeedShowGuide must be used to change it. An environment change clears the whole store.
 */
package com.frame.plank.datastore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import app.AppHolder
import app.util.AppChannel
import app.util.JsonUtils
import textutil.isNotNullOrEmpty
import com.dorvilin.base.update.entity.VersionEntity
import com.frame.plank.http.env.EnvironmentManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

/**
 * @desc DataStore 操作
 */
object DataStoreHome {

    /**
     * Runs on first access to this object; every later environment change calls clear on the same
     * store, so values written under one environment are not read under another.
     */
    init {
        // Wipe the stored values whenever the environment changes
        EnvironmentManager.listeners().add {
            clear(getDataStore())
        }
    }

    /**
     * The delegate gives one store for the file name "DataStoreHome"; DataStore does not allow two
     * active stores on the same file, so every access goes through dataStore below.
     */
    private val Context.preferences by preferencesDataStore(name = "DataStoreHome")

    /**
     * The JvmName keeps this property's getter from colliding on the JVM with the getDataStore()
     * function declared next.
     */
    @get:JvmName("lazyDataStore") private val dataStore: DataStore<Preferences> by lazy { AppHolder.application.applicationContext.preferences }

    fun getDataStore(): DataStore<Preferences> {
        return dataStore
    }

    val guideKey by lazy { stringPreferencesKey("KEY_APP_GUIDE") }

    /**
     * The key holds channel and version, so a record saved by one build is not found by the next;
     * channel "a" with version "3" gives "KEY_FORCE_UPDATEa3".
     */
    val forceUpdateKey by lazy { stringPreferencesKey("KEY_FORCE_UPDATE" + AppChannel.getChannel() + AppChannel.getVersion()) }

    /**
     * Holds the answer for the life of the process; setNeedShowGuide writes it together with
     * the guide key.
     */
    private var needShowGuideCache: Boolean? = null
    /**
     * A fresh install has no marker, so "" differs from channel plus version and the result is
     * true; after setNeedShowGuide(false) they match and it is false, until a new version changes
     * the expected value again.
     */
    suspend fun isNeedShowGuide(): Boolean {
        if (needShowGuideCache == null) {
            val channelCode = AppChannel.getChannel() + AppChannel.getVersion()
            val storeValue = StringPreferenceFlow(getDataStore().data, guideKey, "").first()
            needShowGuideCache = storeValue != channelCode
        }
        return needShowGuideCache ?: false
    }

    /**
     * With need false the current channel plus version is stored, so later launches of this
     * version skip the guide; with need true the marker is emptied.
     */
    suspend fun setNeedShowGuide(need: Boolean) {
        val value = if (need) "" else AppChannel.getChannel() + AppChannel.getVersion()
        put(value, getDataStore(), guideKey)
        needShowGuideCache = need
    }

    suspend fun getForceUpdateApkVersionEntity(): VersionEntity? {
        val store = getDataStore()
        val key = forceUpdateKey
        var versionEntity: VersionEntity? = null
        // Reading and parsing run on the IO dispatcher; any exception is printed and swallowed, so
        // a missing or unparseable record yields null.
        withContext(Dispatchers.IO) {
            try {
                // first() takes the current snapshot and then stops collecting the store's flow.
                val value = store.data.KeyStringFlow(key).first()
                if (value.isNotNullOrEmpty()) {
                    versionEntity = JsonUtils.parseAuto(VersionEntity::class.java, value) as VersionEntity?
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
        return versionEntity
    }

    /**
     * Keeps a version the server demands for this build, so later starts open the forced update.
     */
    suspend fun setForceUpdateApkVersionEntity(versionEntity: VersionEntity) {
        PutModelBlock(versionEntity, getDataStore(), forceUpdateKey)
    }

    suspend fun needForceUpdateApk(): Boolean {
        val store = getDataStore()
        val key = forceUpdateKey
        var versionEntity: VersionEntity? = null
        withContext(Dispatchers.IO) {
            try {
                val value = store.data
                    .ForceUpdateStringFlow(key)
                    .first()
                if (value.isNotNullOrEmpty()) {
                    versionEntity = JsonUtils.parseAuto(VersionEntity::class.java, value) as VersionEntity?
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
        // True whenever a record for this build's key exists and parses into a VersionEntity.
        return versionEntity != null
    }


    /**
     * Turns the preferences flow into a flow of one key's string, emitting "" for each snapshot
     * that lacks the key.
     */
    private class KeyStringFlow(
        private val upstream: Flow<Preferences>,
        private val key: Preferences.Key<String>
    ) : Flow<String> {
        override suspend fun collect(collector: FlowCollector<String>) {
            upstream.collect(
                KeyStringCollector(
                    collector = collector,
                    key = key,
                    default = ""
                )
            )
        }
    }

    /**
     * Receives each Preferences snapshot and passes the key's value, or the default, on to the
     * downstream collector.
     */
    private class KeyStringCollector(
        private val collector: FlowCollector<String>,
        private val key: Preferences.Key<String>,
        private val default: String
    ) : FlowCollector<Preferences> {
        override suspend fun emit(value: Preferences) {
            collector.emit(value[key] ?: default)
        }
    }

    /**
     * This extension builds the class of the same name, so store.data.KeyStringFlow(key) reads as
     * a chained call.
     */
    private fun Flow<Preferences>.KeyStringFlow(key: Preferences.Key<String>) =
        KeyStringFlow(
            upstream = this, key = key
        )


    /**
     * Same shape as KeyStringFlow; needForceUpdateApk reads through this pair instead.
     */
    private class ForceUpdateStringFlow(
        private val upstream: Flow<Preferences>,
        private val key: Preferences.Key<String>
    ) : Flow<String> {
        override suspend fun collect(collector: FlowCollector<String>) {
            upstream.collect(
                ForceUpdateStringCollector(
                    collector = collector,
                    key = key,
                    default = ""
                )
            )
        }
    }

    private class ForceUpdateStringCollector(
        private val collector: FlowCollector<String>,
        private val key: Preferences.Key<String>,
        private val default: String
    ) : FlowCollector<Preferences> {
        override suspend fun emit(value: Preferences) {
            collector.emit(value[key] ?: default)
        }
    }

    /**
     * Builds ForceUpdateStringFlow over the receiving flow, mirroring the KeyStringFlow extension.
     */
    private fun Flow<Preferences>.ForceUpdateStringFlow(key: Preferences.Key<String>) =
        ForceUpdateStringFlow(
            upstream = this, key = key
        )
}
