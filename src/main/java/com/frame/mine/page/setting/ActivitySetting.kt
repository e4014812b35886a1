/*
 * Builds the settings screen of the mine section, opening sub-pages through router requests and
 * keeping several switches in sync with cached preferences and login state. `initEvent` decorates
 * the title and watches the user-info flow, `initViewClick` wires every row, switch and the logout
 * button, and `onInitStart` fills in the current values. Update checks take one of two paths:
 * Google release builds go to the home service, whose result returns through `onActivityResult`;
 * every other build uses the lazily built XUpdate listener. Many rows first pass through
 * `doLoginAction`, so their navigation happens only once the user is logged in.
 */
package com.frame.mine.page.setting

import android.content.Intent
import android.view.View
import androidx.lifecycle.lifecycleScope
import config.AppConfig
import coroutine.CoroutineUtils
import com.alibaba.android.arouter.facade.annotation.Route
import kotlinx.coroutines.launch
import com.dorvilin.base.ext.tryLaunch
import com.dorvilin.base.rxhttp.await.tryAwait
import com.dorvilin.base.utils.NetUtils
import com.frame.book.page.download.provider.TaggedCallback
import com.frame.book.page.download.provider.TaggedClickListener
import com.frame.mine.R
import com.frame.mine.databinding.MineActivitySettingBinding
import com.frame.mine.http.MineApi
import com.frame.plank.datastore.PlankCacheConfig
import com.frame.plank.http.env.EnvironmentManager
import com.frame.plank.widget.ui.ActivityCommon
import app.util.AppChannel
import app.util2.AppServices
import dialogs.showConfirmDialog
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay
import app.locale.LocaleUtils
import app.router.RouteRequest
import app.util.ToastManager
import updater.CheckUpdateListener
import text.StringUtils
import viewbinding.viewBindings
import viewext.hide
import viewext.click
import viewext.setVisible
import viewext.show
import app.xupdate.XUpdateManager

/**
 * 描述：我的界面中的设置页
 */
@Route(path = "/mine/setting")
class ActivitySetting : ActivityCommon() {

    /**
     * 检查更新的回调
     */
    private val updateListenerLazy = lazy {
        // The listener is built lazily, so it is only created the first time an update check takes
        // the non-Google-release path.
        CheckUpdateListener.create(this) { config ->
            config.isPromptEnabled = true
            config.showNoUpdateToast = true
            config.isForceUpdateEnabled = false
            config.isProgressEnabled = true
            // Only the "huawei" and "google" channels get a market URL; any other channel leaves
            // `marketUrl` at whatever the config already holds. This comparison is exact, unlike
            // the lowercased checks used further down.
            val channel = AppChannel.getChannel()
            //按渠道跳转对应的应用市场
            if (channel == "huawei") {
                config.marketUrl = "market://details?id=" + packageName + ";com.huawei.appmarket"
            } else if (channel == "google") {
                config.marketUrl = "https://play.google.com/store/apps/details?id=" + packageName + ";com.android.vending"
            }
        }
    }

    /**
     * The binding supplies the root view returned by `bindRootView`, and every widget used below
     * is reached through it.
     */
    val viewBinding: MineActivitySettingBinding by viewBindings<MineActivitySettingBinding>()

    override fun bindRootView(): View {
        return viewBinding.root
    }

    override fun bindTitleBarTextRes(): Int {
        return R.string.mine_shezhi
    }

    override fun initEvent() {
        super.initEvent()
        //测试包在标题后显示当前环境和渠道
        if (AppConfig.isTestApp) {
            //显示测试信息
            getSimpleTitleBar()?.binding?.tvTitle?.apply {
                // The suffix combines the environment label with the channel. For example,
                // environment name "ONLINE_ENVIRONMENT" on channel "google" appends
                // "(正式环境-google)", and any other environment name gives "(测试环境-google)".
                val textTemplate = if (StringUtils.isEqual(
                        "ONLINE_ENVIRONMENT", EnvironmentManager.getEnvironment().name()
                    )
                ) {
                    "正式环境"
                } else {
                    "测试环境"
                }
                append("($textTemplate-${AppChannel.getChannel()})")
            }
        } else {
            //标题的点击次数，交给点击监听计数
            val clickCount = Ref.IntRef()
            // The IntRef is created once here and handed to the listener, so its count persists
            // across successive title clicks instead of resetting on each one.
            getSimpleTitleBar()?.binding?.tvTitle?.setOnClickListener(TaggedClickListener(clickCount, 1))
        }
        // The collection runs for the lifecycle scope, so the logout button shows or hides
        // whenever the user info changes, not only when the screen opens.
        lifecycleScope.launch {
            AppServices.getUserCenterService().userInfoFlow().collect {
                //登录后才显示退出登录
                viewBinding.btnLoginOut.setVisible(it != null)
            }
        }
    }

    override fun initViewClick() {
        super.initViewClick()

        //点击阅读偏好
        viewBinding.llReadSetting.click {
            // The generic fragment-host route shows the fragment named by KEY_FRAGMENT; most rows
            // below reuse this same pattern with a different fragment path.
            RouteRequest.fromUri("/plank/bind_fragment").withString("KEY_FRAGMENT", "/book/FragmentReadSetting")
                .withInt(Int.MIN_VALUE, "KEY_EXTRA").navigate(null, null)
        }

        //启用手机托管
        viewBinding.llUsePlatformManager.click {
            // The navigation is passed as the block to `doLoginAction`, so the phone-managing page
            // is only reached through the login gate.
            AppServices.getUserCenterService().doLoginAction(this@ActivitySetting, false, null) {
                RouteRequest.fromUri("/plank/bind_fragment").withString("KEY_FRAGMENT", "/mine/FragmentUsePlatformManager")
                    .withInt(Int.MIN_VALUE, "KEY_EXTRA").navigate(null, null)
            }
        }

        //黑名单用户
        viewBinding.llBlackUser.click {
            RouteRequest.fromUri("/plank/bind_fragment").withString("KEY_FRAGMENT", "/mine/FragmentBlackUserList")
                .withInt(Int.MIN_VALUE, "KEY_EXTRA").navigate(null, null)
        }

        //我的书源
        viewBinding.llMySource.click {
            AppServices.getUserCenterService().doLoginAction(this@ActivitySetting, false, null) {
                AppServices.buildSourceManagerRoute().navigate(null, null)
            }
        }

        //注销账号
        viewBinding.llLogOutAccount.click {
            AppServices.getUserCenterService().doLoginAction(this@ActivitySetting, false, null) {
                showConfirmDialog {
                    message = getString(R.string.mine_destroy_account_message)
                    onConfirmCallback = {
                        RouteRequest.fromUri("/mine/logout").withInt(Int.MIN_VALUE, "KEY_EXTRA").navigate(null, null)
                    }
                }
            }
        }

        //修改密码账号
        viewBinding.llChangePsd.click {
            AppServices.getUserCenterService().doLoginAction(this@ActivitySetting, false, null) {
                RouteRequest.fromUri("/plank/bind_fragment").withString("KEY_FRAGMENT", "/mine/FragmentChangePassword")
                    .withInt(Int.MIN_VALUE, "KEY_EXTRA").navigate(null, null)
            }
        }

        //缓存管理
        viewBinding.llCacheManager.click {
            // This is the only row that adds an extra "type" string before navigating.
            RouteRequest.fromUri("/plank/bind_fragment").withString("KEY_FRAGMENT", "/mine/FragmentCacheManager")
                .withInt(Int.MIN_VALUE, "KEY_EXTRA").withString("type", "email")
                .navigate(null, null)
        }

        //切换语言
        viewBinding.llSwitchLanguage.click {
            RouteRequest.fromUri("/plank/bind_fragment").withString("KEY_FRAGMENT", "/mine/FragmentSwitchLanguage")
                .withInt(Int.MIN_VALUE, "KEY_EXTRA")
                .navigateAsync(this@ActivitySetting, TaggedCallback(this@ActivitySetting, 4))
        }

        //关于我们
        viewBinding.llAboutUs.click {
            RouteRequest.fromUri("/plank/bind_fragment").withString("KEY_FRAGMENT", "/mine/FragmentAboutUs")
                .withInt(Int.MIN_VALUE, "KEY_EXTRA").navigate(null, null)
        }

        //检查更新
        viewBinding.llCheckUpdate.click {
            // With no connection, neither update path runs and only the network-error toast is
            // shown.
            if (NetUtils.isConnected()) {
                //正式包并且是google渠道
                if (AppChannel.getChannel().lowercase() == "google" && AppConfig.isReleaseApp) {
                    val googleChannelHelper = CoroutineUtils.getHomeService()
                    googleChannelHelper.googleChannelCheckUpdate(this@ActivitySetting, true)
                }
                //检测更新
                else {
                    XUpdateManager.createRequest().apply {
                        updateListener = updateListenerLazy.value
                    }.checkUpdate(this@ActivitySetting)
                }
            } else {
                // The message is shown only when the resource lookup gives a non-null string.
                val message: String? = getString(com.frame.plank.R.string.plank_network_error)
                if (message != null) {
                    ToastManager.getInstance().showToast(0, message)
                }
            }
        }

        // Every toggle writes the new value into the cached display type and saves it at once.
        viewBinding.switchReadTip.setOnCheckedChangeListener {
            PlankCacheConfig.getDisplayType().apply {
                addBookRemind = it
                save()
            }
        }
        //退出登录
        viewBinding.btnLoginOut.click {
            showConfirmDialog {
                message = getString(R.string.mine_logout_message)
                onConfirmCallback = {
                    lifecycleScope.tryLaunch {
                        showLoading()
                        // The token is read before the local logout and falls back to an empty
                        // string when no token is cached.
                        val token = PlankCacheConfig.getUserToken()?.getAuthorization() ?: ""
                        AppServices.getUserCenterService().loginOut()
                        delay(1000)
                        MineApi.loginOut(token).tryAwait { }
                        delay(300)
                        finish()
                    }
                }
            }
        }
        // The remaining three switches hand their changes to separate handler objects, each
        // constructed with this activity.
        viewBinding.switchAutoTheme.setOnCheckedChangeListener(NightModeToggleHandler(this))
        viewBinding.switchHuDong.setOnCheckedChangeListener(SwitchCheckedHandler(this))
        viewBinding.switchUpdateBook.setOnCheckedChangeListener(UpdateBookSwitchHandler(this))

    }

    override fun isShowTitleBar(): Boolean {
        return true
    }

    override fun isShowTitleBarBack(): Boolean {
        return true
    }

    /**
     * This forwards the result of the Google update flow and uses the same test as the update row,
     * lowercase "google" plus a release build, so only results from that path reach the home
     * service.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        //是google渠道
        if (AppChannel.getChannel().lowercase() == "google") {
            //正式环境
            if (AppConfig.isReleaseApp) {
                CoroutineUtils.getHomeService().googleCheckUpdateResult(requestCode, resultCode, data)
            }
        }
    }

    override fun onInitStart() {
        super.onInitStart()
        // The checks run in order and the first locale that matches sets the label; if none
        // matches, the label keeps its layout text.
        if (LocaleUtils.isLocaleSelected(java.util.Locale.CHINA)) {
            //当前选择了简体中文
            viewBinding.tvCurrentLanguage.setText(R.string.mine_jiantizhongwen)
        } else if (LocaleUtils.isLocaleSelected(java.util.Locale.ENGLISH)) {
            //当前选择了英文
            viewBinding.tvCurrentLanguage.setText(R.string.mine_yingwen)
        } else if (LocaleUtils.isLocaleSelected(java.util.Locale.TAIWAN)) {
            //当前选择了繁体中文
            viewBinding.tvCurrentLanguage.setText(R.string.mine_fantizhongwen)
        } else if (LocaleUtils.isLocaleSelected(LocaleUtils.THAI_LOCALE)) {
            //当前选择了泰文
            viewBinding.tvCurrentLanguage.setText(R.string.mine_taiyu)
        }
        // Both switches start from the cached display type, the same object the read-tip listener
        // saves into.
        viewBinding.switchReadTip.setChecked(PlankCacheConfig.getDisplayType().addBookRemind, true)
        viewBinding.switchUpdateBook.setChecked(PlankCacheConfig.getDisplayType().bookStoreUpdate, true)
        // When logged in but the user info is null, the interaction switch is left unchanged; when
        // logged out it is forced off.
        if (AppServices.getUserCenterService().isLogin()) {
            val userInfoBean = AppServices.getUserCenterService().getUserInfo()
            userInfoBean?.also {
                viewBinding.switchHuDong.setChecked(it.isOpenUpdateSaysNotice)
            }
        } else {
            viewBinding.switchHuDong.setChecked(false)
        }
        viewBinding.switchAutoTheme.setChecked(PlankCacheConfig.isEnableAutoTheme(), true)
        viewBinding.tvVersion.text = EnvironmentManager.getEnvironment().versionName()
        // This sets the initial button visibility directly, before the flow collector from
        // `initEvent` updates it.
        if (AppServices.getUserCenterService().getUserInfo() != null) {
            viewBinding.btnLoginOut.show()
        } else {
            viewBinding.btnLoginOut.hide()
        }

        /**
         * 是测试版本才可以显示
         */
        viewBinding.llDebug.setVisible(AppConfig.isTestApp)
        // The click handler is registered even on non-test builds, where the row itself is hidden.
        viewBinding.llDebug.click {
            RouteRequest.fromUri("/plank/bind_fragment").withString("KEY_FRAGMENT", "/debug/FragmentEggs")
                .withInt(Int.MIN_VALUE, "KEY_EXTRA").navigate(null, null)
        }
    }
}
