package com.frame.mine.kit

import android.os.Build
import androidx.lifecycle.MutableLiveData
import app.common.AppUtils
import com.dorvilin.base.ext.FrameScope
import com.dorvilin.base.ext.wrapTime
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
import com.frame.plank.widget.dialog.showSingleTipDialog
import common.AppInfo
import common.CurrentTime
import app.util.NumberUtils
import common.TimeNode
import errors.GlobalErrorHandler
import kotlinx.coroutines.flow.MutableStateFlow
import request.FormRequest
import http.request.HttpMethod
import app.router.RouteRequest
import text.StringUtils
import java.time.LocalDate

object UserCenter {

    /**
     * Seeded lazily from the cache on first access, so later cache writes reach it only through
     * saveUserInfo.
     */
    private val userInfoFlow by lazy {
        MutableStateFlow(PlankCacheConfig.getUserInfo())
    }

    private val loginStateFlow by lazy {
        MutableStateFlow(isLoggedIn())
    }

    /**
     * Holds membership validity, not login state, despite the name; refreshed in saveUserInfo.
     */
    val loginLiveData by lazy {
        MutableLiveData(isMemberValid())
    }

    /**
     * Both a non-empty token and a non-empty user uuid are required.
     */
    fun isLoggedIn(): Boolean {
        val authorization = PlankCacheConfig.getUserToken()?.authorization ?: ""
        val uuid = PlankCacheConfig.getUserInfo()?.uuid ?: ""
        return StringUtils.isNotEmpty(authorization) && StringUtils.isNotEmpty(uuid)
    }

    /**
     * 到期时间大于等于当前时间
     */
    fun isMemberValid(): Boolean {
        // A null cache means the end date was never loaded this run, so it is read once from
        // shared preferences; an empty stored value then caches as empty, not null.
        if (PlankCacheConfig.userVipEndDate == null) {
            PlankCacheConfig.userVipEndDate = PlankCacheConfig.getSp()
                .getString(PlankCacheConfig.userVipEndDateKey.value, "")
        }
        return PlankCacheConfig
            .userVipEndDate
            ?.let {
                // An empty or "0" end date means no membership at all.
                if (StringUtils.isEmpty(it) || StringUtils.isEqual(it, "0")) {
                    return false
                }
                // Today is rebuilt from the CurrentTime year, month and day and truncated to
                // midnight; a field that fails to parse becomes -1.
                val todayTime = TimeNode.now()
                    .time
                    .withYear(NumberUtils.parseIntOr(-1, CurrentTime.byPattern("yyyy")))
                    .withMonth(NumberUtils.parseIntOr(-1, CurrentTime.byPattern("MM")))
                    .withDayOfMonth(NumberUtils.parseIntOr(-1, CurrentTime.byPattern("dd")))
                    .withHour(0)
                    .withMinute(0)
                    .withSecond(0)
                    .withNano(0)
                val today = wrapTime(todayTime)
                // An unparseable end date falls back to now, which after truncation to midnight
                // counts as still valid today.
                val date = runCatching { LocalDate.parse(it) }
                val end = if (date.isSuccess) {
                    val endDate = date.getOrThrow()
                    TimeNode.of(
                        endDate.year,
                        endDate.monthValue,
                        endDate.dayOfMonth,
                        TimeNode.DefaultZoneOffset
                    )
                } else {
                    TimeNode.now()
                }
                val endTime = end.time.withHour(0).withMinute(0).withSecond(0).withNano(0)
                val endDay = wrapTime(endTime)
                // 今明天比较，这里只判断2个时间，秒数则没有，比较始终为0（同天情况）
                // 故：这里应该判断时间未过，不是已经到期
                val isExpired = today
                    .time
                    .isAfter(endDay.time)
                !isExpired
            } ?: false
    }


    fun navigateToLogin(frame: ActivityFrame, task: (() -> Unit)?) {
        RouteRequest.build("/mine/Login")
            .apply {
                putInt(Int.MIN_VALUE, "KEY_EXTRA")
            }
            .navigateAsync(frame) { task?.invoke() }
    }

    /**
     * 上传个人信息
     */
    fun updateClientInfo() {
        if (isLoggedIn()) {
            FrameScope.launch {
                val request = FormRequest(ApiConfig.host() + "v1/my/update_info", HttpMethod.POST)
                request.requestId = StringUtils.UUID()
                request.add("client_ver", AppInfo.versionName(), false)
                request.add("client_type", "${Build.BRAND} ${Build.MODEL}", false)
                    .add("client_os", Build.VERSION.RELEASE, false)
                    .add("client_imei", PlankApi.fid(), false)
                    .add("channel", AppUtils.getApkChannel(), false)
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
                showSingleTipDialog(activity) {
                    title = activity.getString(R.string.mine_ninhaiweidenglu)
                    message = activity.getString(R.string.mine_please_to_login_and_option)
                    onConfirmCallback = loginCancelBlock
                    confirmText = activity.getString(R.string.mine_to_login)
                    // Closing the tip leads to login while the confirm button runs the cancel
                    // block.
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
        bean?.let {
            PlankCacheConfig.setUserInfo(it)
            // The end date must be cached before isMemberValid runs below, or the posted value
            // would use the old date.
            PlankCacheConfig.setUserVipEndDate(it.endDate)
            FrameScope.launchTask {
                userInfoFlow.emit(it)
                // postValue is used because this block may run off the main thread.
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
        // Empty parameter or value is dropped silently; neither callback runs.
        if (param.isEmpty() || value.isNullOrEmpty()) {
            return
        }
        val request = FormRequest(ApiConfig.host() + "v1/my/update_info", HttpMethod.POST)
        request.requestId = StringUtils.UUID()
        request.add(param, value, false)
        val result = request.toAwait(asSimpleClass<String>()).tryAwait {
            errorBlock?.invoke()
            GlobalErrorHandler.errorHandler?.invoke(it)
        }
        // A failed update returns here, after the error block, and skips success and the profile
        // refresh.
        result ?: return
        success?.invoke()
        // A failed profile fetch is ignored; the update already counts as successful.
        val profile = MineApi.getUserInfo().tryAwait { }
        if (profile != null) {
            saveUserInfo(profile)
        }
    }

}
