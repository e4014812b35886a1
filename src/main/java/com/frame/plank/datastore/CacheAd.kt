/*
 * Caches ad configs and an ad hide time, backed by the "CacheAd" preference store, which is
 * cleared on environment switch.
 */
package com.frame.plank.datastore

import app.util.SpUtils
import com.frame.plank.ad.AdConfigData
import com.frame.plank.http.env.EnvironmentManager

object CacheAd {
    val sp by lazy { SpUtils.getInstance("CacheAd") }
    val keyAdConfig by lazy { "KEY_AD_CONFIG" }
    val keyAdHideTime by lazy { "KEY_AD_HIDE_TIME" }

    init {
        EnvironmentManager.listeners().add {
            //环境切换，直接清理数据
            sp.clear2()
        }
    }

    var adConfigs: List<AdConfigData>? = null
    private var hideTime = -1L

    fun getHideTime(): Long {
        // -1 means not yet loaded; only then is the stored value read.
        if (hideTime == -1L) {
            hideTime = sp.getLong(0L, keyAdHideTime)
        }
        return hideTime
    }

    /**
     * Updates memory only.
     */
    fun setHideTime(time: Long) {
        hideTime = time
    }
}
