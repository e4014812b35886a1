/*
 * Parcelable description of a banner ad slot; isOpen asks AdManager by code on every read instead
 * of storing a flag.
 */
package com.frame.plank.ad

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class AdBannerData constructor(
    val code: String, // 广告类型
    val top: Int = 0, // 广告上边距
    val bottom: Int = 0, // 广告下边距
    val bgColor: Int = 0, // 广告背景颜色
) : Parcelable {

    /**
     * 广告是否开启
     */
    val isOpen: Boolean
        get() = AdManager.instance.isAdOpen(code)
}
