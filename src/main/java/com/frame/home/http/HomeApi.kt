/*
 * Reads configuration from the backend. Each call joins a base address and a fixed path into a GET
 * request, parses the body as a bean and awaits it, with null in place of a failure.
 * fetchBaseConfig accepts any base address, so checkBaseUrl can use it to probe a site, while
 * fetchPopups always uses the current ApiConfig base.
 */
package com.frame.home.http

import com.dorvilin.base.rxhttp.await.awaitOrNull
import com.dorvilin.base.rxhttp.parse.asSimpleClass
import com.frame.plank.bean.ApiSiteConfig
import com.frame.plank.bean.PopupWrapper
import com.frame.plank.datastore.ApiConfig
import http.request.GetRequest
import http.request.HttpMethod

/**
 * The home module's backend calls: the base config that lists the API sites, the home announcements.
 */
object HomeApi {

    /**
     * The base config served at url, null when url does not answer with one.
     */
    suspend fun fetchBaseConfig(url: String): ApiSiteConfig? {
        // The address is plain concatenation, so url must end with '/' or its last segment runs
        // straight into 'v3'.
        return GetRequest(url + "v3/config/base_config", HttpMethod.GET)
            .asSimpleClass<ApiSiteConfig>()
            .awaitOrNull()
    }

    /**
     * Probes an API site: its base config when it answers, else null.
     */
    suspend fun checkBaseUrl(url: String): ApiSiteConfig? = fetchBaseConfig(url)

    /**
     * The home announcements (popups) the server has now, null when it does not answer.
     */
    suspend fun fetchPopups(): PopupWrapper? =
        GetRequest(ApiConfig.baseUrl() + "v3/config/popup", HttpMethod.GET)
            .asSimpleClass<PopupWrapper>()
            .awaitOrNull()
}
