/*
 * Each call builds a GET on ApiConfig.baseUrl() plus a fixed path. The suspend calls await the
 * request and fall back to 0 or null instead of throwing. userVipDetail, adConfig and
 * readBottomAdConfig return the awaitable, and the caller awaits it.
 */
package com.frame.plank.http

import com.dorvilin.base.rxhttp.await.AwaitImpl
import com.dorvilin.base.rxhttp.await.awaitOrNull
import com.dorvilin.base.rxhttp.parse.asSimpleClass
import com.dorvilin.base.update.entity.VersionEntity
import com.frame.plank.ad.AdConfigData
import com.frame.plank.ad.TextAdListData
import com.frame.plank.bean.AppUpdateData
import com.frame.plank.bean.PayConfig
import com.frame.plank.bean.UserVipDetailData
import com.frame.plank.bean.TimeStampData
import com.frame.plank.datastore.ApiConfig
import app.util.AppChannel
import http.request.GetRequest
import http.request.HttpMethod

/**
 * The plank module's backend calls: server time, version check and ad config.
 */
object PlankApi {

    /**
     * The server clock in seconds, 0 when it cannot be had.
     */
    suspend fun getServerTime(): Long {
        // The answer is parsed as TimeStampData, and awaitOrNull turns any failure into null.
        val data = GetRequest(ApiConfig.baseUrl() + "v3/config/server_time", HttpMethod.GET)
            .asSimpleClass<TimeStampData>()
            .awaitOrNull()
        // A failed request and a null timestamp both give 0.
        return data?.timestamp ?: 0L
    }

    /**
     * The newest version the server offers this build, null when the check fails.
     */
    suspend fun checkUpdate(): VersionEntity? {
        // Sends this build's version code as the build parameter; any failure ends the check with
        // null.
        val appUpdateData = GetRequest(ApiConfig.baseUrl() + "v3/config/version", HttpMethod.GET)
            .addParam("build", AppChannel.versionCode())
            .asSimpleClass<AppUpdateData>()
            .awaitOrNull() ?: return null
        // Missing text fields become empty strings, so the VersionEntity gets no null text.
        return VersionEntity().apply {
            versionName = appUpdateData.versionShort.orEmpty()
            // build arrives as text; a missing value or one that is not a number, e.g. "12a",
            // gives version code 0.
            versionCode = appUpdateData.build?.toIntOrNull() ?: 0
            downloadUrl = appUpdateData.installUrl.orEmpty()
            forceUpdate = appUpdateData.forceUpdate
            updateLog = appUpdateData.changelog.orEmpty()
        }
    }

    /**
     * The VIP terms on sale and the user's membership (the VIP center and the reader's VIP dialogs).
     */
    fun userVipDetail(): AwaitImpl<UserVipDetailData> =
        GetRequest(ApiConfig.baseUrl() + "v1/vip/detail", HttpMethod.GET).asSimpleClass()

    /**
     * Which pay channels the server offers, from the base config; null when it cannot be had.
     */
    suspend fun getPayConfig(): PayConfig? =
        GetRequest(ApiConfig.baseUrl() + "v3/config/base_config", HttpMethod.GET)
            .asSimpleClass<PayConfig>()
            .awaitOrNull()

    /**
     * Ad configuration list, awaited by the caller.
     */
    fun adConfig(): AwaitImpl<List<AdConfigData>> =
        GetRequest(ApiConfig.baseUrl() + "v3/config/asdiuyes", HttpMethod.GET).asSimpleClass()

    /**
     * Text-ad list configuration, awaited by the caller.
     */
    fun readBottomAdConfig(): AwaitImpl<TextAdListData> =
        GetRequest(ApiConfig.baseUrl() + "v3/config/text_ad", HttpMethod.GET).asSimpleClass()

    /**
     * The device id sent with the client info and ad requests: this device's Android id, "" when
     * it has none.
     */
    fun imei(): String =
        android.provider.Settings.Secure.getString(
            app.AppHolder.application.contentResolver,
            android.provider.Settings.Secure.ANDROID_ID
        ).orEmpty()
}
