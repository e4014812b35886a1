/*
 * Maps server task keys to what the task list shows and what happens on click. Each
 * `TaskActionInfo` in `map` holds an icon, an optional button label, visibility flags and an
 * action taking the hosting `ActivityFrame` and the task's `TaskData`. Callers look up a key in
 * `map`, read the display fields and invoke `action`. Most actions only navigate: to an
 * `AppServices` route, to a home tab with an index, or to the shared `bind_fragment` route
 * carrying a fragment path. `LoadAdAction` does more: it loads a rewarded ad and, on success,
 * calls the server and shows the reward in a dialog.
 */
package com.frame.mine.bean

import androidx.lifecycle.lifecycleScope
import com.dorvilin.base.ext.mainScope
import com.dorvilin.base.frame.activity.ActivityFrame
import com.dorvilin.base.rxhttp.await.await
import com.frame.admob.base.core.interfaces.AdListener
import com.frame.mine.R
import com.frame.plank.ad.AdManager
import com.frame.plank.ad.AdPosition
import com.frame.plank.ad.AdResult
import com.frame.plank.bean.TabType
import com.frame.plank.datastore.ApiConfig
import com.frame.plank.http.HttpClient
import com.google.android.gms.internal.ads.le_2
import com.google.android.play.core.appupdate.d_2
import app.util2.AppServices
import app.router.RouteRequest
import text.StringUtils
import coroutine.CoroutineUtils
import http.request.GetRequest
import http.request.HttpMethod
import ads.AdData
import errors.GlobalErrorHandler

class TaskActions {

    /**
     * An unknown key gives false, because `null?.isHide == true` is false; for example
     * `isHidden("repair_signin")` is true and `isHidden("other")` is false.
     */
    fun isHidden(key: String) = map[key]?.isHide == true

    /**
     * Several keys share one action: the three sign-in keys all open the sign route, and the two
     * invite keys both open the invite route. Entries that pass no label keep `buttonText` null.
     */
    val map: Map<String, TaskActionInfo> = mapOf(
        "signin" to TaskActionInfo(R.drawable.mine_icon_renwu_qiandao, "去签到", action = SignInAction),
        "repair_signin" to TaskActionInfo(R.drawable.mine_icon_renwu_qiandao, isHide = true, action = RepairSignInAction),
        "signin_30d" to TaskActionInfo(R.drawable.mine_icon_renwu_qiandao, isHide = true, action = SignIn30DayAction),
        "invite" to TaskActionInfo(R.drawable.mine_icon_renwu_yaoqing, action = InviteAction),
        "invite_one_friend" to TaskActionInfo(R.drawable.mine_icon_renwu_yaoqing, showInvite = true, action = InviteOneFriendAction),
        "read" to TaskActionInfo(R.drawable.mine_icon_renwu_shuji, action = OpenStoreTabTwo),
        "book_comment" to TaskActionInfo(R.drawable.mine_icon_renwu_shuping, action = OpenCityTab),
        "column_post" to TaskActionInfo(R.drawable.mine_icon_renwu_fatie, action = OpenFindWithFlagThree),
        "share" to TaskActionInfo(R.drawable.mine_icon_renwu_fenxiang, action = OpenInviteCodeFragment),
        "stimulate_ad" to TaskActionInfo(R.drawable.mine_icon_jiliguanggao, action = LoadAdAction),
        "send_book_perfect" to TaskActionInfo(R.drawable.mine_icon_renwu_shupingjinghua, action = OpenFindWithFlagOne),
        "send_book_tenlike" to TaskActionInfo(R.drawable.mine_icon_renwu_shupingshoucang, action = OpenFindWithFlagTwo),
        "send_comment_tenlike" to TaskActionInfo(R.drawable.mine_icon_renwu_shupingzan, action = OpenCityHome),
        "listen_one_hour" to TaskActionInfo(R.drawable.mine_icon_renwu_tingshu, action = OpenStoreTab),
        "fans_over_fifty" to TaskActionInfo(R.drawable.mine_icon_renwu_tingshudaren, "去完成", action = OpenFindHome),
        "add_person_info" to TaskActionInfo(R.drawable.mine_icon_renwu_yaoqing, "去完成", action = OpenUserInfoFragment),
        "send_says" to TaskActionInfo(R.drawable.mine_icon_renwu_fatie, "去逛逛", action = OpenFindTabAlt),
        "readdone_one_book" to TaskActionInfo(R.drawable.mine_icon_renwu_shuji, "去阅读", action = OpenStoreTabAlt),
        "add_phone" to TaskActionInfo(R.drawable.mine_icon_renwu_shoujihao, "去绑定", action = BindPhoneAction),
    )

    /**
     * `icon` is a drawable resource id. `action` is a plain function type, so the singleton
     * objects below can be stored here directly and called as functions.
     */
    data class TaskActionInfo(
        val icon: Int,
        val buttonText: String? = null,
        val showInvite: Boolean = false,
        val isHide: Boolean = false,
        val action: (ActivityFrame, TaskData) -> Unit
    )

    // Shows a rewarded ad and reports the finished task to the server on success.
    object LoadAdAction : (ActivityFrame, TaskData) -> Unit {
        // The listener captures `frame` and `taskData` so the success callback can show the
        // reward; the literal 2 is passed to the ad loader as given.
        override fun invoke(frame: ActivityFrame, taskData: TaskData) {
            val adListener = LoadAdCallback(frame, taskData)
            AdManager.loadStimulateAd(frame, 2, adListener)
        }

        class LoadAdCallback(
            val frame: ActivityFrame,
            val taskData: TaskData
        ) : AdListener() {
            override fun onSuccess(data: AdData) {
                super.onSuccess(data)
                // The ad result is reported for `AdPosition.Mine` before any network work starts.
                d_2.h(frame, AdPosition.Mine, AdResult.Success, data)
                // The coroutine runs in the frame's `lifecycleScope`, so the request and dialog
                // are tied to that frame's lifecycle rather than outliving it.
                frame.lifecycleScope.mainScope {
                    // Loading is shown here and dismissed on both the error path and the success
                    // path, so neither outcome leaves the indicator up.
                    frame.showLoading()
                    // The path is appended by plain concatenation, so `baseUrl()` must end with a
                    // slash for the URL to be well formed.
                    val url = ApiConfig.baseUrl() + "v1/stimulate_done_new"
                    val request = GetRequest(url, HttpMethod.GET)
                    // Each request gets a fresh UUID as its tag.
                    request.tag = StringUtils.UUID()
                    // On failure, `onError` hides loading and hands the error to the global
                    // handler, if one is set. The `let` block runs only when `await` yields a
                    // non-null result.
                    HttpClient.toAwait(request)
                        .await(onError = {
                            frame.dismissLoading()
                            GlobalErrorHandler.errorHandler?.invoke(it)
                        })?.let {
                            frame.dismissLoading()
                            // The message joins `taskData.ticket` with the label that
                            // `rewardTypeLabel` derives from `integralType`.
                            le_2.k(frame) {
                                message = "您已获得${taskData.ticket}${TaskData.rewardTypeLabel(taskData.integralType)}"
                                title = "恭喜"
                            }
                        }
                }
            }

            /**
             * On failure only the result is reported: no request is made and no loading is shown.
             */
            override fun onFail(data: AdData) {
                super.onFail(data)
                d_2.h(frame, AdPosition.Mine, AdResult.Fail, data)
            }
        }
    }

    /**
     * This sign-in action and the two after it ignore both parameters and open the same sign
     * route.
     */
    object SignInAction : (ActivityFrame, TaskData) -> Unit {
        override fun invoke(p1: ActivityFrame, p2: TaskData) {
            AppServices.buildToSignRoute().navigate(null, null)
        }
    }

    object RepairSignInAction : (ActivityFrame, TaskData) -> Unit {
        override fun invoke(p1: ActivityFrame, p2: TaskData) {
            AppServices.buildToSignRoute().navigate(null, null)
        }
    }

    object SignIn30DayAction : (ActivityFrame, TaskData) -> Unit {
        override fun invoke(p1: ActivityFrame, p2: TaskData) {
            AppServices.buildToSignRoute().navigate(null, null)
        }
    }

    /**
     * Both invite actions ignore their parameters and open the same invite route.
     */
    object InviteAction : (ActivityFrame, TaskData) -> Unit {
        override fun invoke(p1: ActivityFrame, p2: TaskData) {
            AppServices.buildInviteRoute().navigate(null, null)
        }
    }

    object InviteOneFriendAction : (ActivityFrame, TaskData) -> Unit {
        override fun invoke(p1: ActivityFrame, p2: TaskData) {
            AppServices.buildInviteRoute().navigate(null, null)
        }
    }

    /**
     * Passes index 0 to the Store tab, the same call as `OpenStoreTab` and `OpenStoreTabAlt`.
     */
    object OpenStoreTabTwo : (ActivityFrame, TaskData) -> Unit {
        override fun invoke(p1: ActivityFrame, p2: TaskData) {
            CoroutineUtils.getHomeService().toHome(TabType.Store, 0)
        }
    }

    object OpenCityTab : (ActivityFrame, TaskData) -> Unit {
        override fun invoke(p1: ActivityFrame, p2: TaskData) {
            CoroutineUtils.getHomeService().toHome(TabType.City, 0)
        }
    }

    /**
     * Opens the Find tab with index 2.
     */
    object OpenFindWithFlagThree : (ActivityFrame, TaskData) -> Unit {
        override fun invoke(p1: ActivityFrame, p2: TaskData) {
            CoroutineUtils.getHomeService().toHome(TabType.Find, 2)
        }
    }

    /**
     * Opens the generic `bind_fragment` route, naming the fragment to host under `KEY_FRAGMENT`.
     * `OpenUserInfoFragment` builds the same request with a different path.
     */
    object OpenInviteCodeFragment : (ActivityFrame, TaskData) -> Unit {
        override fun invoke(frame: ActivityFrame, p2: TaskData) {
            val request = RouteRequest.fromUri("/plank/bind_fragment")
            request.putString("KEY_FRAGMENT", "/mine/FragmentInviteCode")
            request.putInt(Int.MIN_VALUE, "KEY_EXTRA")
            request.navigate(null, null)
        }
    }

    /**
     * This action and `OpenFindWithFlagTwo` make the identical call, the Find tab with index 1.
     */
    object OpenFindWithFlagOne : (ActivityFrame, TaskData) -> Unit {
        override fun invoke(p1: ActivityFrame, p2: TaskData) {
            CoroutineUtils.getHomeService().toHome(TabType.Find, 1)
        }
    }

    object OpenFindWithFlagTwo : (ActivityFrame, TaskData) -> Unit {
        override fun invoke(p1: ActivityFrame, p2: TaskData) {
            CoroutineUtils.getHomeService().toHome(TabType.Find, 1)
        }
    }

    /**
     * Same call as `OpenCityTab`: the City tab with index 0.
     */
    object OpenCityHome : (ActivityFrame, TaskData) -> Unit {
        override fun invoke(p1: ActivityFrame, p2: TaskData) {
            CoroutineUtils.getHomeService().toHome(TabType.City, 0)
        }
    }

    object OpenStoreTab : (ActivityFrame, TaskData) -> Unit {
        override fun invoke(p1: ActivityFrame, p2: TaskData) {
            CoroutineUtils.getHomeService().toHome(TabType.Store, 0)
        }
    }

    /**
     * This action and `OpenFindTabAlt` both open the Find tab with index 0.
     */
    object OpenFindHome : (ActivityFrame, TaskData) -> Unit {
        override fun invoke(p1: ActivityFrame, p2: TaskData) {
            CoroutineUtils.getHomeService().toHome(TabType.Find, 0)
        }
    }

    /**
     * Identical to `OpenInviteCodeFragment` apart from the fragment path `/mine/FragmentUserInfo`.
     */
    object OpenUserInfoFragment : (ActivityFrame, TaskData) -> Unit {
        override fun invoke(p1: ActivityFrame, p2: TaskData) {
            val request = RouteRequest.fromUri("/plank/bind_fragment")
            request.putString("KEY_FRAGMENT", "/mine/FragmentUserInfo")
            request.putInt(Int.MIN_VALUE, "KEY_EXTRA")
            request.navigate(null, null)
        }
    }

    object OpenFindTabAlt : (ActivityFrame, TaskData) -> Unit {
        override fun invoke(p1: ActivityFrame, p2: TaskData) {
            CoroutineUtils.getHomeService().toHome(TabType.Find, 0)
        }
    }

    object OpenStoreTabAlt : (ActivityFrame, TaskData) -> Unit {
        override fun invoke(p1: ActivityFrame, p2: TaskData) {
            CoroutineUtils.getHomeService().toHome(TabType.Store, 0)
        }
    }

    /**
     * Ignores both parameters and opens the phone-binding route.
     */
    object BindPhoneAction : (ActivityFrame, TaskData) -> Unit {
        override fun invoke(p1: ActivityFrame, p2: TaskData) {
            AppServices.buildBindPhoneRoute().navigate(null, null)
        }
    }
}
