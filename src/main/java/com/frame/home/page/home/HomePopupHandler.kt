package com.frame.home.page.home

import androidx.room.p_2
import com.frame.plank.bean.PopupData
import com.frame.plank.bean.TabType
import app.util2.AppServices
import coroutine.CoroutineUtils
import java.util.concurrent.atomic.AtomicBoolean

class HomePopupHandler(val activity: ActivityHome) {

    companion object {

        /**
         * Unknown place codes, including null and "9" to "11", match no branch and do nothing, so
         * the click only dismisses the dialog.
         */
        fun navigateToPlace(handler: HomePopupHandler, data: PopupData) {
            when (data.place) {
                "1" -> {
                    AppServices.getUserCenterService().navigate(handler.activity, action = NavigateAction)
                }
                "2" -> {
                    AppServices.getUserCenterService()
                        .navigate(handler.activity, action = FeedBackNavigateAction)
                }
                "3" -> {
                    AppServices.getUserCenterService()
                        .navigate(handler.activity, action = UserLevelNavigateAction)
                }
                "4" -> {
                    AppServices.getUserCenterService().navigate(handler.activity, action = NavigateAltAction)
                }
                "5" -> {
                    // Codes "5" and "7" switch tabs through the home service and ignore
                    // handler.activity; the other codes navigate from that activity.
                    CoroutineUtils
                        .getHomeService()
                        .toHome(TabType.Store, 0)
                }
                "6" -> {
                    AppServices.getUserCenterService()
                        .navigate(handler.activity, action = ConfigRefreshAction)
                }
                "7" -> {
                    CoroutineUtils
                        .getHomeService()
                        .toHome(TabType.Find, 0)
                }
                "8" -> {
                    //使用说明
                    p_2
                        .b(
                            "/plank/bind_fragment",
                            "KEY_FRAGMENT",
                            "/mine/FragmentUseHelp",
                            Int.MIN_VALUE,
                            "KEY_EXTRA"
                        )
                        .navigate(null, null)
                }
                "12" -> {
                    AppServices.getUserCenterService().navigate(handler.activity, action = ReleaseAction)
                }
            }
        }
    }


    /**
     * One flag per home popup slot, indexed by the position given to AdDialogBinder; AtomicBoolean
     * lets a slot be marked shown from any thread.
     */
    val flags = listOf(
        AtomicBoolean(false),
        AtomicBoolean(false),
        AtomicBoolean(false),
        AtomicBoolean(false)
    )


}
