/*
 * Supplies the online server's base URL and name, and fetches update details. checkUpdate branches
 * on the server type read from EnvironmentStore on each call, whichever environment class is
 * active. The Test type downloads JSON from the configured version URL and maps it into a
 * VersionEntity. The Online type hands the whole job to PlankApi.checkUpdate.
 */
package com.frame.plank.http.env

import activity.ActivityCheckHelper
import com.dorvilin.base.rxhttp.await.await
import com.dorvilin.base.rxhttp.parse.StringParser
import com.dorvilin.base.rxhttp.parse.toAwait
import com.dorvilin.base.update.entity.VersionEntity
import com.frame.plank.R
import com.frame.plank.bean.AppUpdateData
import com.frame.plank.bean.ServerEnvironment
import com.frame.plank.datastore.DataStoreDefaults
import com.frame.plank.datastore.EnvironmentStore
import com.frame.plank.http.PlankApi
import network.HttpClients
import app.util.NumberUtils
import http.request.GetRequest
import http.request.HttpMethod
import text.StringUtils
import app.util.JsonUtils

class OnlineEnvironment : ApiEnvironment {
    /**
     * valueOf throws IllegalArgumentException when the stored string names no ServerEnvironment
     * constant.
     */
    override fun environmentType() =
        ServerEnvironment.valueOf(EnvironmentStore.serverEnvironment())

    override suspend fun checkUpdate(): VersionEntity? {
        // This when is an expression, so it must cover every ServerEnvironment constant, and a new
        // constant needs a branch here.
        val response: String? = when (environmentType()) {
            ServerEnvironment.Test -> GetRequest(DataStoreDefaults.versionUrl, HttpMethod.GET)
                .apply {
                    tag = StringUtils.UUID()
                    setOnlyNetwork()
                    callbackEnabled = false
                }.toAwait(StringParser(), HttpClients.okHttpClient()).await()


            ServerEnvironment.Online -> return PlankApi.checkUpdate()
        }

        return  if (response != null) {
            // A null parse result makes this cast throw. A null build gives versionCode 0.
            val appUpdateData = JsonUtils.fromJson(AppUpdateData::class.java, response) as AppUpdateData
            VersionEntity().apply {
                versionName = appUpdateData.versionShort.orEmpty()
                versionCode = appUpdateData.build?.let { NumberUtils.parseIntOr(0, it) } ?: 0
                downloadUrl = appUpdateData.installUrl.orEmpty()
                forceUpdate = appUpdateData.forceUpdate
                updateLog = appUpdateData.changelog.orEmpty()
            }
        } else {
            null
        }
    }

    override fun versionName() =
        String.format(
            ActivityCheckHelper.instance.currentActivity.getString(R.string.plank_version_name_format),
            "1.2.3-2023-07-16 23:02:12"
        )

    override fun baseUrl() = "https://api.example/"

    /**
     * EnvironmentManager selects this class only when the stored name equals this string.
     */
    override fun name() = "ONLINE_ENVIRONMENT"
}
