package com.frame.plank.datastore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import text.StringUtils
import com.frame.plank.bean.ShelfViewType
import com.frame.plank.http.env.EnvironmentManager
import app.AppHolder
import kotlinx.coroutines.flow.first

object BookSourceStore {

    private val Context.preferences by preferencesDataStore("DataStoreFengShen")

    //是否应该导入官网书城
    private val FirstImportTimeKeyProvider by lazy { stringPreferencesKey("KEY_FIRST_IMPORT_BOOK_CITY_SOURCE_TIME") }

    val dataStore: DataStore<Preferences> = AppHolder.application.applicationContext.preferences

    /** 书源更新策略  */
    private val UpdateStrategyKeyProvider by lazy { stringPreferencesKey("KEY_BOOK_SOURCE_UPDATE_STRATEGY_104") }

    private var cachedStrategy = ""

    /** 读取书源更新策略，未存储时按 "1" 处理  */
    suspend fun getSourceUpdateStrategy(): ShelfViewType {
        // An empty cache means not yet read; once set it is cleared only when the environment changes,
        // so later calls skip the store and rely on saveSourceUpdateStrategy keeping it current.
        if (cachedStrategy.isEmpty()) {
            cachedStrategy = StringPreferenceFlow(dataStore.data, UpdateStrategyKeyProvider, "1").first()
        }
        // Any stored code other than "0" or "2", including the default "1", maps to the grid view.
        return when (cachedStrategy) {
            "0" -> ShelfViewType.ListViewType
            "2" -> ShelfViewType.CompactViewType
            else -> ShelfViewType.GridViewType
        }
    }

    private var needImportOfficialSource = true

    suspend fun isNeedImportOfficialBookCitySource(): Boolean {
        // Once the import time has been seen the answer stays false until the environment changes,
        // so the store is read only until then.
        if (!needImportOfficialSource) {
            return false
        }
        StringPreferenceFlow(dataStore.data, FirstImportTimeKeyProvider, "")
            .first().run {
                // A stored non-empty import time means the import already happened.
                if (this.isNotEmpty()) needImportOfficialSource = false
            }
        return needImportOfficialSource
    }

    init {
        // Wipes the whole preference store, not just these keys, whenever the environment changes,
        // so the official source is imported again.
        EnvironmentManager.listeners().add {
            //环境改变需要重新请求官网接口
            clear(dataStore)
            needImportOfficialSource = true
            cachedStrategy = ""
        }
    }

    /** ===========存储====================   */

    /** Records when the official sources were first imported; later starts only sync them. */
    suspend fun markImportDone() {
        if (!isNeedImportOfficialBookCitySource()) return
        needImportOfficialSource = false
        put(System.currentTimeMillis().toString(), dataStore, FirstImportTimeKeyProvider)
    }


    suspend fun saveSourceUpdateStrategy(strategy: ShelfViewType) {
        val strategyCode = when (strategy) {
            ShelfViewType.ListViewType -> "0"
            ShelfViewType.GridViewType -> "1"
            ShelfViewType.CompactViewType -> "2"
        }
        // Writes only when the code differs from the cached one, avoiding redundant store writes.
        if (!StringUtils.isEqual(cachedStrategy, strategyCode)) {
            cachedStrategy = strategyCode
            put(strategyCode, dataStore, UpdateStrategyKeyProvider)
        }
    }
}
