/*
 * The "mine" tab: a header showing the user's total reading time, plus a grid of entries that each
 * open a route or dialog, most of them only after a login gate. onViewReady fills the user info
 * and checks notices. onInitEvent refreshes the user info and message dots each time the fragment
 * resumes. It also keeps a read-time callback registered from ON_CREATE to ON_DESTROY. Whenever
 * that callback fires or readTime is assigned, the header is redrawn through showReadTime.
 */
package com.frame.mine.page

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.room.p_2
import com.alibaba.android.arouter.facade.annotation.Route
import com.android.billingclient.api.h0_2
import com.blankj.utilcode.util.e_2
import com.dorvilin.base.ext.FragmentLauncher
import com.dorvilin.base.ext.flowRepeatWhenResumed
import com.dorvilin.base.ext.mainScope
import com.dorvilin.base.utils.NetUtils
import com.dorvilin.ui.dialog.NiceDialogFragment
import com.frame.admob.base.core.interfaces.AdListener
import com.frame.mine.R
import com.frame.mine.databinding.MineDialogImportMmreaderBinding
import com.frame.mine.databinding.MineFragmentMineBinding
import com.frame.mine.dialog.DialogBindingInitializer
import com.frame.mine.dialog.DialogMarginConfig
import com.frame.mine.dialog.ImportMmReaderDialog
import com.frame.plank.ad.AdManager
import com.frame.plank.ad.AdPosition
import com.frame.plank.ad.AdResult
import com.frame.plank.bean.TabState
import com.frame.plank.http.env.EnvironmentManager
import com.frame.plank.widget.ui.FragmentCommon
import com.google.android.play.core.appupdate.d_2
import app.util2.AppServices
import config.AppConfig
import app.router.RouteRequest
import text.StringUtils
import viewext.click
import flags.ReaderFlags
import ads.AdData
import statusbar.StatusBarStyle
import viewbinding.FragmentBindingLazy

@Route(path = "/mine/FragmentMine")
class FragmentMine : FragmentCommon() {

    /**
     * The delegate builds MineFragmentMineBinding from the fragment's layoutInflater, and
     * getRootView returns its root, so every view this class touches comes from this one binding
     * instance.
     */
    val viewBinding by FragmentBindingLazy(MineFragmentMineBinding::class) { layoutInflater }

    /** The total reading time (seconds) the header shows; setUserInfo sets it. */
    var readTime: Long = 0
        set(value) {
            // The backing field is stored before rendering, so any assignment, even of the same
            // value, rewrites tvReadTime immediately.
            field = value
            showReadTime(value)
        }

    override fun onViewReady() {
        super.onViewReady()
        e_2.d().check(activity())
        StatusBarStyle.setStatusBarView(this, viewBinding.viewEmpty)

        // setUserInfo goes through FragmentLauncher, while checkNotice runs inside lifecycleScope,
        // whose coroutines are cancelled when the fragment's lifecycle is destroyed.
        FragmentLauncher.launch(this) { setUserInfo() }
        lifecycleScope.mainScope {
            checkNotice()
        }
    }

    override fun onInitEvent() {
        // Each time the tab shows, the user info is refreshed and the message dots are checked again
        // on the main scope.
        flowRepeatWhenResumed {
            AppServices.getUserCenterService().refreshUserInfo()
        }
        flowRepeatWhenResumed {
            lifecycleScope.mainScope {
                checkMessageDot()
            }
        }

        // A LifecycleRegistry replays the events up to the current state to a newly added
        // observer, so ON_CREATE still reaches this observer even though it is added from
        // onInitEvent.
        lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_CREATE) {
                    // The key "FragmentMine" must match the one passed to unRegister at
                    // ON_DESTROY, or the callback stays registered after the fragment is gone.
                    AppServices.getReadTimeService().register("FragmentMine") {
                        // There are three cases. Logged in and online, the user info is refreshed
                        // from the service. Logged in and offline, the header shows the total the
                        // read-time service computes from the cached userInfo.readTime, with 0
                        // used when there is no user info. Logged out, the header shows 0.
                        if (AppServices.getUserCenterService().isLogin()) {
                            if (NetUtils.isConnected()) {
                                lifecycleScope.mainScope {
                                    AppServices.getUserCenterService().refreshUserInfo()
                                }
                            } else {
                                lifecycleScope.mainScope {
                                    showReadTime(
                                        AppServices.getReadTimeService().getTotalReadTime(
                                            AppServices.getUserCenterService().getUserInfo()?.readTime
                                                ?: 0
                                        )
                                    )
                                }
                            }
                        } else {
                            // Unlike the two logged-in branches, this call is not wrapped in
                            // mainScope, so it runs on whatever thread invokes the callback.
                            showReadTime(0)
                        }
                    }
                } else if (event == Lifecycle.Event.ON_DESTROY) {
                    AppServices.getReadTimeService().unRegister("FragmentMine")
                }
            }
        })
    }

    override fun onInitViewClick() {
        // Most entries below wrap their action in the block passed to doLoginAction. Read history,
        // setting, user help, source manager and notice navigate without it, and the ad and
        // day-mode buttons have no login gate either.
        viewBinding.llImportFromMMReader.click {
            AppServices.getUserCenterService().doLoginAction(this, false, null) {
                // The dialog helper is built from this fragment, and the NiceDialogFragment is
                // shown in that helper's fragment. The binding class is given both as a Class and
                // as its name, and DialogBindingInitializer receives the same helper so the
                // inflated binding can be wired to it.
                val dialog = ImportMmReaderDialog(this)
                NiceDialogFragment<MineDialogImportMmreaderBinding>().apply {
                    bindingClass = MineDialogImportMmreaderBinding::class.java
                    bindingClassName =
                        MineDialogImportMmreaderBinding::class.java.name
                    configure(DialogMarginConfig)
                    bindingCallback = DialogBindingInitializer(dialog)
                }.showInFragment(dialog.fragment)
            }
        }
        // This entry passes interval = 30_000 to the click helper; every other entry uses the
        // helper's default.
        viewBinding.llSeeAd.click(interval = 30_000) {
            // Both overrides call super first, then pass commonActivity, AdPosition.Mine, the
            // outcome and the returned AdData to d_2.h, so failure and success are reported
            // through the same call.
            val adListener = object : AdListener() {
                override fun onFail(data: AdData) {
                    super.onFail(data)
                    d_2.h(
                        commonActivity,
                        AdPosition.Mine, AdResult.Fail, data
                    )
                }

                override fun onSuccess(data: AdData) {
                    super.onSuccess(data)
                    d_2.h(
                        commonActivity,
                        AdPosition.Mine, AdResult.Success, data
                    )
                }
            }

            AdManager.instance.loadStimulateAdFromCommon(
                commonActivity,
                3,
                adListener
            )
        }
        viewBinding.ivSign.click {
            AppServices.getUserCenterService().doLoginAction(this, false, null) {
                AppServices.buildToSignRoute().navigate(null, null)
            }
        }
        viewBinding.ivDayMode.click{
            // When the fragment is detached, activity is null and the tap does nothing. Otherwise
            // the current theme flag is read and its negation is written back.
            if (activity != null) {
                // 切换日夜模式前先清除刷新标记
                TabState.tabChanged = false
                ReaderFlags.setDarkTheme(!ReaderFlags.isDarkTheme())
            }
        }
        viewBinding.rlUserInfo.click {
            AppServices.getUserCenterService().doLoginAction(this, false, null) {
                // Each p_2.b call passes the same values as the RouteRequest chain used for user
                // help below. Those values are the host route "/plank/bind_fragment", the target
                // fragment path under "KEY_FRAGMENT", and Int.MIN_VALUE under "KEY_EXTRA". Only
                // the target path differs between entries.
                p_2
                    .b("/plank/bind_fragment", "KEY_FRAGMENT", "/mine/FragmentUserInfo", Int.MIN_VALUE, "KEY_EXTRA")
                    .navigate(null, null)
            }
        }

        viewBinding.llFollower.click {
            AppServices.getUserCenterService().doLoginAction(this, false, null) {
                p_2
                    .b("/plank/bind_fragment", "KEY_FRAGMENT", "/mine/FragmentMyFollower", Int.MIN_VALUE, "KEY_EXTRA")
                    .navigate(null, null)
            }
        }

        viewBinding.llReadHistory.click {
            AppServices.buildReadHistoryRoute().navigate(null, null)
        }

        viewBinding.llFans.click {
            AppServices.getUserCenterService().doLoginAction(this, false, null) {
                p_2
                    .b("/plank/bind_fragment", "KEY_FRAGMENT", "/mine/FragmentMyFans", Int.MIN_VALUE, "KEY_EXTRA")
                    .navigate(null, null)
            }
        }

        viewBinding.llTicket.click {
            AppServices.getUserCenterService().doLoginAction(this, false, null) {
                p_2
                    .b("/plank/bind_fragment", "KEY_FRAGMENT", "/mine/FragmentBookMoney", Int.MIN_VALUE, "KEY_EXTRA")
                    .navigate(null, null)
            }
        }

        viewBinding.llMidou.click {
            AppServices.getUserCenterService().doLoginAction(this, false, null) {
                p_2
                    .b("/plank/bind_fragment", "KEY_FRAGMENT", "/mine/FragmentMiDou", Int.MIN_VALUE, "KEY_EXTRA")
                    .navigate(null, null)
            }
        }

        viewBinding.rbRechange.click {
            AppServices.getUserCenterService().doLoginAction(this, false, null) {
                p_2
                    .b("/plank/bind_fragment", "KEY_FRAGMENT", "/mine/FragmentMiDouRecharge", Int.MIN_VALUE, "KEY_EXTRA")
                    .navigate(null, null)
            }
        }

        viewBinding.llVipEnter.click {
            AppServices.getUserCenterService().doLoginAction(this, false, null) {
                AppServices.buildVipCenterRoute().navigate(null, null)
            }
        }

        viewBinding.llDengJi.click {
            AppServices.getUserCenterService().doLoginAction(this, false, null) {
                p_2
                    .b("/plank/bind_fragment", "KEY_FRAGMENT", "/mine/FragmentUserLevel", Int.MIN_VALUE, "KEY_EXTRA")
                    .navigate(null, null)
            }
        }

        viewBinding.llDayTask.click{
            AppServices.getUserCenterService().doLoginAction(this, false, null) {
                AppServices.buildMissionRoute().navigate(null, null)
            }
        }

        viewBinding.llMyHomePage.click {
            AppServices.getUserCenterService().doLoginAction(this, false, null) {
                // The route is built from the UUID the user-center service returns, and "" is
                // passed as the argument to getUUID.
                h0_2.o(AppServices.getUserCenterService().getUUID(""))
                    .navigate(null, null)
            }
        }

        viewBinding.flMessage.click {
            AppServices.getUserCenterService().doLoginAction(this, false, null) {
                p_2
                    .b("/plank/bind_fragment", "KEY_FRAGMENT", "/mine/FragmentMyMessage", Int.MIN_VALUE, "KEY_EXTRA")
                    .navigate(null, null)
            }
        }

        viewBinding.llFeedBack.click {
            AppServices.getUserCenterService().doLoginAction(this, false, null) {
                // Feedback opens its own route rather than going through "/plank/bind_fragment",
                // but it still carries Int.MIN_VALUE under "KEY_EXTRA".
                RouteRequest.fromUri("/mine/FeedBack")
                    .withInt(Int.MIN_VALUE, "KEY_EXTRA")
                    .navigate(null, null)
            }
        }

        viewBinding.llSetting.click {
            RouteRequest.fromUri("/mine/setting")
                .withInt(Int.MIN_VALUE, "KEY_EXTRA")
                .navigate(null, null)
        }

        viewBinding.llYaoQingHaoYou.click{
            AppServices.getUserCenterService().doLoginAction(this, false, null) {
                AppServices.buildInviteRoute().navigate(null, null)
            }
        }

        viewBinding.llUserHelp.click {
            // The route is built the same way for notice below; only the "KEY_FRAGMENT" path
            // differs.
            RouteRequest.fromUri("/plank/bind_fragment")
                .withString("KEY_FRAGMENT", "/mine/FragmentUseHelp")
                .withInt(Int.MIN_VALUE, "KEY_EXTRA")
                .navigate(null, null)
        }

        viewBinding.llSourceManager.click {
            AppServices.buildSourceManagerRoute().navigate(null, null)
        }

        viewBinding.llNotice.click{
            RouteRequest.fromUri("/plank/bind_fragment")
                .withString("KEY_FRAGMENT", "/mine/FragmentSystemNotice")
                .withInt(Int.MIN_VALUE, "KEY_EXTRA")
                .navigate(null, null)
        }

    }

    fun showReadTime(time: Long) {
        var time = time
        // The input is in seconds, and integer division keeps only whole units. For example, 3725
        // gives hour 1, then 3725 - 3600 = 125 left, so minute is 2, and the remaining 5 seconds
        // are not shown.
        val hour = time / (60 * 60)
        time -= hour * 60 * 60 //减去小时的秒数
        val minute = time / 60
        // Both numbers go into the format resource as strings, so the resource must contain two
        // string placeholders in hour, minute order.
        viewBinding.tvReadTime.text = String.format(
            getString(R.string.mine_total_read_format), hour.toString(), minute.toString()
        )

        // The environment suffix appears only in test builds, and only when the environment name
        // is exactly ONLINE_ENVIRONMENT or TEST_ENVIRONMENT. Any other name, and every non-test
        // build, gets the bare text. Because text is set fresh before append, repeated calls never
        // stack suffixes.
        if (AppConfig.isTestApp && StringUtils.isEqual(
                "ONLINE_ENVIRONMENT",
                EnvironmentManager.getEnvironment().name()
            )
        ) {
            viewBinding.tvReadTime.append("(正式环境)")
        } else if (AppConfig.isTestApp && StringUtils.isEqual(
                "TEST_ENVIRONMENT",
                EnvironmentManager.getEnvironment().name()
            )
        ) {
            viewBinding.tvReadTime.append("(测试环境)")
        }
    }

    override fun getRootView(): View {
        // The root comes from the same binding that the click wiring and showReadTime use.
        return viewBinding.root
    }

}
