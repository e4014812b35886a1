package com.frame.home.http

import com.dorvilin.base.rxhttp.await.awaitOrNull
import com.dorvilin.base.rxhttp.parse.asSimpleClass
import com.frame.plank.bean.ApiSiteConfig
import http.request.GetRequest
import http.request.HttpMethod

/**
 * The home module's backend calls: the base config that lists the API sites.
 */
object HomeApi {

    /**
     * The base config served at url, null when url does not answer with one.
     */
    suspend fun fetchBaseConfig(url: String): ApiSiteConfig? {
        return GetRequest(url + "v3/config/base_config", HttpMethod.GET)
            .asSimpleClass<ApiSiteConfig>()
            .awaitOrNull()
    }

    /**
     * Probes an API site: its base config when it answers, else null.
     */
    suspend fun checkBaseUrl(url: String): ApiSiteConfig? = fetchBaseConfig(url)
}
