/*
 * Keeps the signed-in user's state in one object. Login and membership checks read the cached
 * token, user info and VIP end date from PlankCacheConfig, and lazy flows and LiveData expose that
 * state to observers. updateInfo posts one field to the update endpoint and, on success, refetches
 * the profile and hands it to saveUserInfo, which writes the cache and then pushes the new state.
 * checkLoginThen and navigateToLogin run an action at once, or after the login screen returns with
 * a login in place.
 */
package com.frame.mine.kit

import android.os.Build
import androidx.lifecycle.MutableLiveData
import app.util.AppChannel
import com.dorvilin.base.ext.mainScope
import kotlinx.coroutines.launch
import com.dorvilin.base.frame.activity.ActivityFrame
import com.dorvilin.base.rxhttp.await.tryAwait
import com.dorvilin.base.rxhttp.parse.asSimpleClass
import com.dorvilin.base.rxhttp.parse.toAwait
import com.frame.mine.R
import com.frame.mine.http.MineApi
import com.frame.plank.bean.UserInfoBean
import com.frame.plank.datastore.ApiConfig
import com.frame.plank.datastore.PlankCacheConfig
import com.frame.plank.http.PlankApi
import com.google.android.gms.internal.ads.le_2
import app.util.NumberUtils
import errors.GlobalErrorHandler
import kotlinx.coroutines.flow.MutableStateFlow
import http.request.PostRequest
import http.request.HttpMethod
import app.router.RouteRequest
import text.StringUtils
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

object UserCenter {

    /**
     * Seeded from the cache on first access; saveUserInfo emits each newly saved profile into it.
     */
    val userInfoFlow by lazy {
        MutableStateFlow(PlankCacheConfig.getUserInfo())
    }

    val loginStateFlow by lazy {
        MutableStateFlow(isLoggedIn())
    }

    /**
     * Membership validity, refreshed by saveUserInfo via postValue.
     */
    val loginLiveData by lazy {
        MutableLiveData(isMemberValid())
    }

    fun isLoggedIn(): Boolean {
        // A missing token or user info counts as empty, so both must be present and non-empty.
        val authorization = PlankCacheConfig.getUserToken()?.getAuthorization() ?: ""
        val uuid = PlankCacheConfig.getUserInfo()?.uuid ?: ""
        return StringUtils.isNotEmpty(authorization) && StringUtils.isNotEmpty(uuid)
    }

    /**
     * 到期时间大于等于当前时间
     */
    fun isMemberValid(): Boolean {
        // Loads the end date from preferences only while the in-memory value is null; the empty
        // default then stops later reloads.
        if (PlankCacheConfig.userVipEndDate == null) {
            PlankCacheConfig.userVipEndDate = PlankCacheConfig.sp
                .getStringOr(PlankCacheConfig.userVipEndDateKey, "")
        }
        return PlankCacheConfig
            .userVipEndDate
            ?.let {
                if (StringUtils.isEmpty(it) || StringUtils.isEqual(it, "0")) {
                    return false
                }
                val todayTime = LocalDateTime.now()
                    .withYear(NumberUtils.parseIntOr(-1, LocalDate.now().format(DateTimeFormatter.ofPattern("yyyy"))))
                    .withMonth(NumberUtils.parseIntOr(-1, LocalDate.now().format(DateTimeFormatter.ofPattern("MM"))))
                    .withDayOfMonth(NumberUtils.parseIntOr(-1, LocalDate.now().format(DateTimeFormatter.ofPattern("dd"))))
                    .withHour(0)
                    .withMinute(0)
                    .withSecond(0)
                    .withNano(0)
                val today = todayTime
                // LocalDate.parse expects ISO form such as yyyy-MM-dd; on failure the end becomes
                // now, which truncates to today's midnight and so counts as valid.
                val date = runCatching { LocalDate.parse(it) }
                val end = if (date.isSuccess) {
                    val endDate = date.getOrThrow()
                    LocalDateTime.of(
                        endDate.year,
                        endDate.monthValue,
                        endDate.dayOfMonth,
                        0, 0
                    )
                } else {
                    LocalDateTime.now()
                }
                val endTime = end.withHour(0).withMinute(0).withSecond(0).withNano(0)
                val endDay = endTime
                // 今明天比较，这里只判断2个时间，秒数则没有，比较始终为0（同天情况）
                // 故：这里应该判断时间未过，不是已经到期
                val isExpired = today
                    .isAfter(endDay)
                !isExpired
            } ?: false
    }


    /**
     * Opens the login route; when it returns, task runs only if a login is now in place, so
     * cancelling skips it.
     */
    fun navigateToLogin(frame: ActivityFrame, task: (() -> Unit)?) {
        RouteRequest("/mine/Login")
            .apply {
                putInt(Int.MIN_VALUE, "KEY_EXTRA")
            }
            .navigateAsync(frame) { if (isLoggedIn()) task?.invoke() }
    }

    /**
     * 上传个人信息
     */
    fun updateClientInfo() {
        // Does nothing when logged out; the request runs on mainScope and its failure is dropped
        // by the empty tryAwait block.
        if (isLoggedIn()) {
            mainScope.launch {
                val request = PostRequest(ApiConfig.baseUrl() + "v1/my/update_info", HttpMethod.POST)
                request.tag = StringUtils.UUID()
                request.addParam("client_ver", AppChannel.getVersion(), false)
                request.addParam("client_type", "${Build.BRAND} ${Build.MODEL}", false)
                    .addParam("client_os", Build.VERSION.RELEASE, false)
                    .addParam("client_imei", PlankApi.imei(), false)
                    .addParam("channel", AppChannel.getChannel(), false)
                    .toAwait(asSimpleClass<String>())
                    .tryAwait { }
            }
        }
    }

    /**
     * @param activity 上下文
     * @param withTip 是否先弹出未登录提示
     * @param loginCancelBlock 提示框取消时的回调
     * @param task 已登录时直接执行，否则交给登录页
     */
    fun checkLoginThen(
        activity: ActivityFrame,
        withTip: Boolean,
        loginCancelBlock: (() -> Unit)?,
        task: (() -> Unit)?
    ) {
        if (isLoggedIn()) {
            task?.invoke()
        } else {
            if (withTip) {
                // The prompt's confirm callback is loginCancelBlock, and its close callback opens
                // login carrying task.
                le_2.k(activity) {
                    title = activity.getString(R.string.mine_ninhaiweidenglu)
                    message = activity.getString(R.string.mine_please_to_login_and_option)
                    onConfirmCallback = loginCancelBlock
                    confirmText = activity.getString(R.string.mine_to_login)
                    onCloseCallback = { navigateToLogin(activity, task) }
                }
            } else {
                navigateToLogin(activity, task)
            }
        }
    }

    /**
     * 保存用户信息
     */
    fun saveUserInfo(bean: UserInfoBean?) {
        // A null bean is ignored; the cache is written before launching, so the membership check
        // runs after setUserVipEndDate.
        bean?.let {
            PlankCacheConfig.setUserInfo(it)
            PlankCacheConfig.setUserVipEndDate(it.endDate)
            mainScope.launch {
                userInfoFlow.emit(it)
                loginLiveData.postValue(isMemberValid())
            }
        }
    }

    /**
     * 用户修改信息 -> 更新
     */
    suspend fun updateInfo(
        param: String,
        value: String?,
        errorBlock: (() -> Unit)?,
        success: (() -> Unit)?
    ) {
        // Empty input returns without a request and without calling either callback.
        if (param.isEmpty() || value.isNullOrEmpty()) {
            return
        }
        val request = PostRequest(ApiConfig.baseUrl() + "v1/my/update_info", HttpMethod.POST)
        request.tag = StringUtils.UUID()
        request.addParam(param, value, false)
        // On failure errorBlock runs before the global handler, and the null result ends the call
        // before success.
        val result = request.toAwait(asSimpleClass<String>()).tryAwait {
            errorBlock?.invoke()
            GlobalErrorHandler.errorHandler?.invoke(it)
        }
        result ?: return
        success?.invoke()
        // success has already run; a failed profile fetch is ignored silently, leaving the cached
        // profile as it was.
        val profile = MineApi.getUserInfo().tryAwait { }
        if (profile != null) {
            saveUserInfo(profile)
        }
    }

}
