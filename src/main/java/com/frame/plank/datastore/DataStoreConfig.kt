/*
 * Reads app settings from a Preferences DataStore named DataStoreConfig: whether pay sandbox is
 * on, and whether the book-money tip should show for the current channel. Reads run on
 * Dispatchers.IO and take only the first emitted value. The sandbox flag is kept in memory after
 * its first read. Each environment change runs a listener that clears this store.
 */
package com.frame.plank.datastore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import app.util.AppChannel
import app.AppHolder
import com.frame.plank.http.env.EnvironmentManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import text.StringUtils

object DataStoreConfig {

  /**
   * Null until the first read; after that, the stored value is never read again.
   */
  private var cachedPaySandbox: Boolean? = null

  init {
    EnvironmentManager.listeners().add { clear(dataStore) }
  }

  private val Context.preferences: DataStore<Preferences> by preferencesDataStore(name = "DataStoreConfig")

  internal val dataStore = AppHolder.application.applicationContext.preferences

  internal val showTipKey: Preferences.Key<String> by lazy {
    stringPreferencesKey("KEY_SHOW_SHU_PIAO_TIP")
  }

  private val paySandboxKey: Preferences.Key<Boolean> by lazy {
    booleanPreferencesKey("KEY_PAY_SANDBOX")
  }

  /** 是否开启沙盒支付 */
  suspend fun isOpenPaySandbox(): Boolean {
    if (cachedPaySandbox == null) {
      cachedPaySandbox =
          withContext(Dispatchers.IO) {
            BooleanPreferenceFlow(dataStore.data, paySandboxKey, false).first()
          }
    }
    return cachedPaySandbox ?: false
  }

  /** 是否需要展示书券的提示 */
  suspend fun needShowBookMoneyTip(): Boolean {
    // When nothing is saved the default is an empty string, so the tip shows for any non-empty
    // channel.
    val tips = withContext(Dispatchers.IO) {
      StringPreferenceFlow(dataStore.data, showTipKey, "").first()
    }
    // 已保存的内容包含当前渠道时不再展示
    return !tips.contains(AppChannel.getChannel())
  }
}
