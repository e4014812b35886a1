/*
 * Shows at most one server-driven announcement dialog per home tab and routes taps on it.
 * check(position) tests the tab's flag and fetches the popup list in the activity's lifecycle
 * scope. It picks the first entry whose app_place equals the position and whose needShow holds,
 * then shows a NiceDialogFragment bound by AdDialogBinder and passes the dialog to
 * SavePopupAction. The flag is set by AdDialogBinder when the dialog binds, not here.
 * navigateToPlace maps a popup's place code to a destination.
 */
package com.frame.home.page.home

import androidx.lifecycle.lifecycleScope
import androidx.room.p_2
import com.dorvilin.base.ext.tryLaunch
import com.dorvilin.ui.dialog.NiceDialogFragment
import com.frame.home.databinding.HomeDialogAdBinding
import com.frame.home.http.HomeApi
import com.frame.plank.bean.PopupData
import com.frame.plank.bean.TabType
import app.util2.AppServices
import coroutine.CoroutineUtils
import java.util.concurrent.atomic.AtomicBoolean

class HomePopupHandler(val activity: ActivityHome) {

    companion object {

        /**
         * Each place string picks one destination: "2", "3" and "6" go through the user center's
         * checkUserCondition with their own action, "5" and "7" switch the home tab to Store or
         * Find at index 0, and "8" opens the usage help fragment. Any other value does nothing.
         */
        fun navigateToPlace(handler: HomePopupHandler, data: PopupData) {
            when (data.place) {
                /* Waits for the route AppServices.userCenterRoute(), named nowhere else:
                "1" -> {
                    AppServices.getUserCenterService().checkUserCondition(handler.activity, NavigateAction)
                }
                */
                "2" -> {
                    AppServices.getUserCenterService()
                        .checkUserCondition(handler.activity, FeedBackNavigateAction)
                }
                "3" -> {
                    AppServices.getUserCenterService()
                        .checkUserCondition(handler.activity, UserLevelNavigateAction)
                }
                /* Waits for the route AppServices.altUserCenterRoute(), named nowhere else:
                "4" -> {
                    AppServices.getUserCenterService().checkUserCondition(handler.activity, NavigateAltAction)
                }
                */
                "5" -> {
                    CoroutineUtils
                        .getHomeService()
                        .toHome(TabType.Store, 0)
                }
                "6" -> {
                    AppServices.getUserCenterService()
                        .checkUserCondition(handler.activity, ConfigRefreshAction)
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
                /* Waits for IUserCenterService.release, named nowhere else:
                "12" -> {
                    AppServices.getUserCenterService().checkUserCondition(handler.activity, ReleaseAction)
                }
                */
            }
        }
    }


    /**
     * There is one flag per tab position, 0 to 3, and check ignores positions outside that range.
     * A true flag means that tab's popup has been bound. The flags live as long as this handler
     * and nothing here resets them.
     */
    val flags = listOf(
        AtomicBoolean(false),
        AtomicBoolean(false),
        AtomicBoolean(false),
        AtomicBoolean(false)
    )

    /**
     * On the first visit of the tab at [position] this session, shows the first announcement the
     * server has for that tab (its app_place) that is due by its frequency; AdDialogBinder marks
     * the slot shown.
     */
    fun check(position: Int) {
        // This first test avoids a network fetch for a tab whose popup has already been bound.
        if (position !in flags.indices || flags[position].get()) return
        activity.lifecycleScope.tryLaunch {
            // For example, check(2) takes the first non-null entry with app_place "2" whose
            // needShow is true. A null response or no match ends the coroutine silently.
            val data = HomeApi.fetchPopups()?.list.orEmpty().filterNotNull()
                .firstOrNull { it.app_place == position.toString() && it.needShow() } ?: return@tryLaunch
            // The flag is tested again because the fetch suspends, and another path may have bound
            // this tab's dialog in the meantime. This test also avoids showing into a finishing
            // activity.
            if (flags[position].get() || activity.isFinishing) return@tryLaunch
            val dialog = NiceDialogFragment<HomeDialogAdBinding>()
            dialog.bindingClass = HomeDialogAdBinding::class.java
            dialog.bindingClassName = HomeDialogAdBinding::class.java.name
            dialog.bindingCallback = AdDialogBinder(this@HomePopupHandler, position, data)
            dialog.configure(DialogConfigInit)
            dialog.showInActivity(activity)
            // SavePopupAction receives the dialog right after showInActivity, before any tap, so
            // it runs whether or not the user acts on the popup.
            SavePopupAction(data).invoke(dialog)
        }
    }


}
