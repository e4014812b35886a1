/*
 * Home screen view model that decides whether startup config loaded and exposes Loading, Success
 * or Fail through loadState. Its init launches a config refresh, server-time setup and a base URL
 * check as separate coroutines, so the published state depends only on the check. checkBaseUrl
 * fetches the site config from the current environment's base URL, caches it and stores the first
 * usable site as ApiConfig.baseUrl; ReloadListener reruns the same check. Init also tags crash
 * reports with any stored user, then asks for fresh user info.
 */
package com.frame.home.page.home

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import com.dorvilin.base.ext.mainScope
import com.dorvilin.base.utils.NetUtils
import com.frame.home.http.HomeApi
import com.frame.plank.bean.ApiSiteConfig
import com.frame.plank.bean.ApiSiteUrl
import com.frame.plank.datastore.ApiConfig
import com.frame.plank.datastore.PlankCacheConfig
import com.frame.plank.http.env.EnvironmentManager
import com.tencent.bugly.crashreport.CrashReport
import app.AppHolder
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import app.util2.AppServices
import text.StringUtils

class HomeViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Stays Loading until the base URL check publishes a result.
     */
    private val loadStateFlow = MutableStateFlow(LoadState.Loading)
    val loadState: StateFlow<LoadState> = loadStateFlow

    init {
        viewModelScope.launch {
            AppServices.configStore().refresh(null, null)
        }
        viewModelScope.launch { initServerTime() }
        viewModelScope.mainScope({ setLoadState(this@HomeViewModel, LoadState.Fail) }) {
            setLoadState(
                this@HomeViewModel,
                if (checkBaseUrl(this@HomeViewModel)) LoadState.Success else LoadState.Fail
            )
        }
        // 设置崩溃上报的用户信息
        val userInfo = AppServices.getUserCenterService().getUserInfo()
        // Crash data is set only when user info is already stored, and it uses the info held
        // before the refresh below.
        if (userInfo != null) {
            val uuid = userInfo.uuid
            val nickname = userInfo.nickname
            val email = userInfo.email
            val avatar = userInfo.avatar
            CrashReport.setUserId(uuid)
            CrashReport.putUserData(AppHolder.application, "uuid", uuid)
            CrashReport.putUserData(AppHolder.application, "email", email)
            CrashReport.putUserData(AppHolder.application, "name", nickname)
            CrashReport.putUserData(AppHolder.application, "headImg", avatar)
        }
        AppServices.getUserCenterService().refreshUserInfo()
    }

    companion object{

        /**
         * 检查baseUrl
         */
        suspend fun checkBaseUrl(model: HomeViewModel): Boolean {
            var isHas = false
            val url = EnvironmentManager.getEnvironment().baseUrl()
            val apiSiteConfig = HomeApi.fetchBaseConfig(url)
            // The config is cached whenever it was fetched, even if no site passes later.
            apiSiteConfig?.let { PlankCacheConfig.setApiSiteConfig(it) }
            // When offline, success means only that a config came back: sites are not probed and
            // ApiConfig.baseUrl is left unchanged.
            if (!NetUtils.isConnected()) {
                return apiSiteConfig != null
            }
            if (apiSiteConfig == null) {
                return false
            }
            if (!apiSiteConfig.apiSiteList.isNullOrEmpty()) {
                for (siteData: ApiSiteUrl? in apiSiteConfig.apiSiteList!!) {
                    // Once isHas is true, later entries are skipped, so the first usable site
                    // wins. For sites [A, B] where A equals the current base URL, A is taken with
                    // no request and B is never probed. If A differs and its probe returns null, B
                    // is probed next.
                    if (!isHas && siteData != null && !siteData.value.isNullOrEmpty()) {
                        val data = siteData.value
                        if (siteData.value == EnvironmentManager.getEnvironment().baseUrl()) {
                            isHas = true
                            ApiConfig.baseUrl = EnvironmentManager.getEnvironment().baseUrl()
                        } else {
                            val noDuplicationUrl = data ?: ""
                            val responseResult: ApiSiteConfig? = HomeApi.checkBaseUrl(noDuplicationUrl)
                            if (responseResult != null) {
                                isHas = true
                                ApiConfig.baseUrl = noDuplicationUrl
                            }
                        }
                    }
                }
            }

            // imgHost is updated even when no site matched and the result is false.
            if (StringUtils.isNotEmpty(apiSiteConfig.imgHost)) {
                ApiConfig.imgHost = apiSiteConfig.imgHost ?: ""
            }
            return isHas
        }

        /**
         * 设置加载状态
         */
        fun setLoadState(model: HomeViewModel, state: LoadState) {
            model.viewModelScope.mainScope {
                model.loadStateFlow.emit(state)
            }
        }
    }
}
