/*
 * Holds one ad placement's config and its candidate details. getAdData filters the candidates and
 * converts a random one to AdData with this placement's code.
 */
package com.frame.plank.ad

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlin.random.Random
import ads.AdData

@Parcelize
data class AdConfigData constructor(
    val id: Long = 0,

    val code: String = "", // 广告类型

    val place: String = "",

    val state: Int = 1, // 广告是否开启

    val extend: String = "", // 扩展数据

    val ads: List<AdConfigDetail> = emptyList(),

    val config: AppIdConfig? = null,

    ) : Parcelable {

    /**
     * 从有效且开启的广告中随机取一条广告数据
     */
    fun getAdData(): AdData? {
        val adValids = mutableListOf<AdConfigDetail>()
        for (d in ads) {
            // Only entries that pass isValid for this placement's code and have state 1 are kept.
            if (d.isValid(code) && d.state == 1) {
                adValids.add(d)
            }
        }
        // Picks uniformly among the kept details, so three entries give each a one-in-three
        // chance; an empty list yields null.
        val data: AdConfigDetail? = if (adValids.isEmpty()) null else adValids[Random.nextInt(adValids.size)]
        return data?.toAdData(code)
    }

    /**
     * 广告是否开启
     */
    val isAdOpen: Boolean
        get() = state == 1
}
