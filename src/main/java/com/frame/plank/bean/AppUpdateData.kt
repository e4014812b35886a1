/*
 * Holds app update details that Gson fills from JSON, with value equality over all five fields.
 * Fields start as empty strings and false, but an explicit JSON null can still leave the String?
 * fields null.
 */
package com.frame.plank.bean

import com.google.gson.annotations.SerializedName

class AppUpdateData {

    // 更新版本号
    @SerializedName("versionShort")
    val versionShort: String? = ""

    // 安装包下载地址
    @SerializedName("installUrl")
    val installUrl: String? = ""

    // 是否强制更新
    val forceUpdate: Boolean = false

    // 安装包序号
    @SerializedName("build")
    val build: String? = ""

    // 更新信息
    @SerializedName("changelog")
    val changelog: String? = ""

    /**
     * Two instances are equal only when all five fields match, and a null field equals only
     * another null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is AppUpdateData) return false

        if (versionShort != other.versionShort) return false
        if (installUrl != other.installUrl) return false
        if (forceUpdate != other.forceUpdate) return false
        if (build != other.build) return false
        if (changelog != other.changelog) return false

        return true
    }

    /**
     * Folds the same five fields that equals uses with the 31 multiplier, so equal objects hash
     * alike; a null field adds 0 and forceUpdate adds 1 or 0.
     */
    override fun hashCode(): Int {
        var result = versionShort?.hashCode() ?: 0
        result = 31 * result + (installUrl?.hashCode() ?: 0)
        result = 31 * result + (if (forceUpdate) 1 else 0)
        result = 31 * result + (build?.hashCode() ?: 0)
        result = 31 * result + (changelog?.hashCode() ?: 0)
        return result
    }

    /**
     * Labels differ from the property names: versionShort prints as versionName, build as
     * versionCode and changelog as updateContent.
     */
    override fun toString(): String {
        return "AppUpdateData(versionName=$versionShort, url=$installUrl, force=$forceUpdate, versionCode=$build, updateContent=$changelog)"
    }

}
