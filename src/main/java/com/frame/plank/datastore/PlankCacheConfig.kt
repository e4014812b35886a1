/*
 * Holds app-wide settings (user, token, site config, display, download, theme, language, popup
 * flags) in memory fields backed by one SpUtils store. Most getters load from the store only while
 * their field still looks unset, and most setters write through only when the new value differs,
 * removing the key on null. An EnvironmentManager listener clears the whole backing store when it
 * fires. Setting user info also pushes a matching source update strategy into BookSourceStore.
 */
package com.frame.plank.datastore

import kotlinx.coroutines.launch
import com.dorvilin.base.ext.mainScope
import com.frame.plank.bean.ApiSiteConfig
import com.frame.plank.bean.BookStoreDisplayType
import com.frame.plank.bean.ShelfViewType
import com.frame.plank.bean.SpeakerUseCondition
import com.frame.plank.bean.UserInfoBean
import com.frame.plank.bean.UserToken
import com.frame.plank.http.env.EnvironmentManager
import text.StringUtils
import app.util.SpUtils

object PlankCacheConfig {

    /**
     * Created on first access, with encryptEnabled turned off before any read or write goes
     * through it.
     */
    val sp by lazy {
        SpUtils.getInstance("PlankCacheConfig").also { sp ->
            sp.encryptEnabled = false
        }
    }

    private val userInfoKey by lazy { "KEY_USER_INFO" }
    /**
     * Null means not loaded or absent, so getUserInfo rereads the store on each call until a
     * stored object turns up.
     */
    private var userInfo: UserInfoBean? = null

    private val userTokenKey by lazy { "KEY_USER_TOKEN" }
    private var userToken: UserToken? = null

    internal val userVipEndDateKey by lazy { "KEY_USER_VIP_END_DATE" }
    internal var userVipEndDate: String? = null

    private val apiSiteConfigKey by lazy { "KEY_API_SITE_CONFIG" }
    private var apiSiteConfig: ApiSiteConfig? = null

    private val downloadCountKey by lazy { "KEY_DOWNLOAD_COUNT" }
    private var downloadCount = 0

    private val downloadTypeKey by lazy { "KEY_DOWNLOAD_TYPE" }

    private val downloadErrorRetryKey by lazy { "KEY_DOWNLOAD_ERROR_RETRY" }
    private var downloadErrorRetry = 0

    internal val displayTypeKey by lazy { "KEY_DISPLAY_TYPE" }
    internal var displayType: BookStoreDisplayType? = null

    private val enableAutoThemeKey by lazy { "KEY_ENABLE_AUTO_THEME_205" }
    private var enableAutoTheme: Boolean? = null

    val darkThemeKey by lazy { "KEY_ENABLE_DARK_THEME" }
    internal var darkTheme: Boolean? = null

    private val platformDebugKey by lazy { "KEY_PLATFORM_DEBUG" }
    private var platformDebug: Boolean? = null

    private val popupAdvertisingKey by lazy { "KEY_POPUP_ADVERTISING" }

    const val ossVersionUrl =
        "https://files.example/app/instructions/version.txt?OSSAccessKeyId=YOUR_ACCESS_KEY_ID&Expires=1903115795&Signature=YOUR_SIGNATURE"

    private val simpleLanguageKey by lazy { "KEY_SIMPLE_LANGUAGE" }
    private var simpleLanguage = ""

    /**
     * Runs on first access to this object, so the listener is registered once and only after some
     * member has been touched.
     */
    init {
        EnvironmentManager.listeners().add {
            sp.clear2()
        }
    }

    fun getUserInfo(): UserInfoBean? {
        if (userInfo == null) {
            userInfo = sp.getObject(UserInfoBean::class.java, userInfoKey) as UserInfoBean?
        }
        return userInfo
    }

    fun setUserInfo(value: UserInfoBean?) {
        // Uses equals on UserInfoBean; an equal value skips the store write and the strategy
        // update alike.
        if (userInfo != value) {
            userInfo = value
            if (value == null) {
                sp.remove2(userInfoKey)
            } else {
                sp.putObject<Any>(value, userInfoKey)
            }

            // Runs later on mainScope, after the store write; the first matching check wins, and
            // null or a value matching none of the three leaves the saved strategy untouched.
            mainScope.launch {
                when {
                    value != null && value.isSourceUpdateAuto -> {
                        // 自动更新
                        BookSourceStore.saveSourceUpdateStrategy(ShelfViewType.GridViewType)
                    }

                    value != null && value.isSourceUpdateByHand() -> {
                        // 手动更新
                        BookSourceStore.saveSourceUpdateStrategy(ShelfViewType.ListViewType)
                    }

                    value != null && value.isSourceUpdateDisable -> {
                        // 禁用更新
                        BookSourceStore.saveSourceUpdateStrategy(ShelfViewType.CompactViewType)
                    }
                }
            }
        }
    }

    fun getUserToken(): UserToken? {
        if (userToken == null) {
            userToken = sp.getObject(UserToken::class.java, userTokenKey) as UserToken?
        }
        return userToken
    }

    fun setUserToken(value: UserToken?) {
        if (userToken != value) {
            userToken = value
            if (value == null) {
                sp.remove2(userTokenKey)
            } else {
                sp.putObject<Any>(value, userTokenKey)
            }
        }
    }

    fun setUserVipEndDate(value: String?) {
        if (userVipEndDate != value) {
            userVipEndDate = value
            if (value == null) {
                sp.remove2(userVipEndDateKey)
            } else {
                sp.putString(userVipEndDateKey, value)
            }
        }
    }

    fun getApiSiteConfig(): ApiSiteConfig? {
        if (apiSiteConfig == null) {
            apiSiteConfig = sp.getObject(ApiSiteConfig::class.java, apiSiteConfigKey) as ApiSiteConfig?
        }
        return apiSiteConfig
    }

    fun setApiSiteConfig(value: ApiSiteConfig) {
        // Unlike the other setters, this one writes every time, even for an unchanged value.
        apiSiteConfig = value
        sp.putObject<Any>(value, apiSiteConfigKey)
    }

    fun getXunfeiSpeakerCondition(): SpeakerUseCondition {
        // Falls back to status "0" when no site config, speaker config or entry is stored; the
        // Baidu getter below does the same.
        return getApiSiteConfig()?.speakerConfig?.xunfei ?: SpeakerUseCondition(status = "0")
    }

    fun getBaiduOfflineSpeakerCondition(): SpeakerUseCondition {
        return getApiSiteConfig()?.speakerConfig?.baiduOffline ?: SpeakerUseCondition(status = "0")
    }

    fun getDisplayType(): BookStoreDisplayType {
        if (displayType == null) {
            // A missing stored object becomes a default instance, so after the first call the
            // field is non-null and the store is not read again.
            displayType = sp.getObject(BookStoreDisplayType::class.java, displayTypeKey) as BookStoreDisplayType? ?: BookStoreDisplayType()
        }
        return displayType ?: BookStoreDisplayType()
    }

    fun setSimpleLanguage(value: String) {
        if (!StringUtils.isEqual(simpleLanguage, value)) {
            simpleLanguage = value
            sp.putString(simpleLanguageKey, value)
        }
    }

    fun getDownloadCount(): Int {
        // Zero or below counts as unloaded, so a stored non-positive count is reread on every
        // call; 2 is passed as the fallback.
        if (downloadCount <= 0) {
            downloadCount = sp.getInt(2, downloadCountKey)
        }
        return downloadCount
    }

    fun setDownloadCount(value: Int) {
        if (downloadCount != value) {
            downloadCount = value
            sp.putInt(value, downloadCountKey)
        }
    }

    fun setDownloadErrorRetry(value: Int) {
        if (downloadErrorRetry != value) {
            downloadErrorRetry = value
            sp.putInt(value, downloadErrorRetryKey)
        }
    }

    /**
     * The chosen language as Locale.toString; Chinese (China) until one is chosen.
     */
    fun getSimpleLanguage(): String {
        // Empty means unloaded, e.g. an unset key yields "zh_CN"; setting "" makes the next call
        // read the store again.
        if (simpleLanguage.isEmpty()) {
            simpleLanguage = sp.getStringOr(simpleLanguageKey, java.util.Locale.CHINA.toString())
        }
        return simpleLanguage
    }

    /**
     * Whether the theme follows the system's night mode.
     */
    fun isEnableAutoTheme(): Boolean {
        // Read from the store once, then cached; false when the key is absent.
        return enableAutoTheme ?: sp.getBoolean(enableAutoThemeKey, false).also { enableAutoTheme = it }
    }

    fun setEnableAutoTheme(value: Boolean) {
        // Written without a change check, so each call hits the store.
        enableAutoTheme = value
        sp.putBoolean(enableAutoThemeKey, value)
    }

    fun getDownloadErrorRetry(): Int {
        if (downloadErrorRetry <= 0) {
            // With 0 passed as the fallback, a missing or zero value leaves the field at 0 and
            // triggers a store read on every call.
            downloadErrorRetry = sp.getInt(0, downloadErrorRetryKey)
        }
        return downloadErrorRetry
    }

    fun markPopupAdvertisingShown(id: String) {
        // Each id gets its own key, e.g. id "7" uses "KEY_POPUP_ADVERTISING_7"; only the key's
        // presence is checked, not the "1".
        sp.putString("${popupAdvertisingKey}_${id}", "1")
    }

    fun isPopupAdvertisingShown(id: String): Boolean {
        return sp.contains2("${popupAdvertisingKey}_${id}")
    }

    fun setDarkTheme(value: Boolean?) {
        // A null argument is ignored, so this setter can never clear the stored choice once one is
        // written.
        if (darkTheme != value && value != null) {
            darkTheme = value
            sp.putBoolean(darkThemeKey, value)
        }
    }

}
