/*
 * Describes one ad-network entry of a placement. It checks whether the entry can serve a given
 * placement code and maps it to AdData.
 */
package com.frame.plank.ad

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import adtype.AdServiceConfig
import app.util.NumberUtils
import ads.AdData

@Parcelize
data class AdConfigDetail constructor(
    val id: Long = 0,
    val place_id: Long = 0,
    val service_type: Int = 0, // 广告服务商
    val place_type: Int? = 0, // 广告样式
    val state: Int? = 0, // 广告是否开启
    val key: String = "", // 广告key
    val key_x: String = "", // 激励广告key
    val key_y: String = "", // 激励广告key
    val expire_minutes: String = "", // 过期时间(分钟)

    ) : Parcelable {

    fun isValid(code: String): Boolean {
        // An entry is usable only if its service type is in the supported set, whatever its keys.
        val isType = AdServiceConfig.supportedServiceTypes.value.contains(service_type)
        // The "stimulate_ad" code needs both key_x and key_y non-empty; any other code needs only
        // key.
        return if (code == "stimulate_ad") { // 激励广告
            val isKey = key_x.isNotEmpty() && key_y.isNotEmpty()
            isType && isKey
        } else { // 非激励广告
            val isKey = key.isNotEmpty()
            isType && isKey
        }
    }

    /**
     * 转为广告数据
     */
    fun toAdData(code: String): AdData {
        // A null place_type becomes 0, and the expire_minutes text goes through
        // NumberUtils.toLongOrDefault with 0 as the fallback.
        return AdData(
            code,
            service_type,
            place_type ?: 0,
            key,
            key_x,
            key_y,
            NumberUtils.toLongOrDefault(0, expire_minutes),
        )
    }
}
