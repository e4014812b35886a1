/*
 * Implements the home module's service under a router path: tab switches and restarts are posted
 * to the home screen as LiveEventBus events, and notification clicks go to a live home activity or
 * start a new one. It also runs the Google Play update check, with optional loading UI, and shows
 * a toast when the update result fails.
 */
package com.frame.home.service

import activity.ActivityCheckHelper
import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.core.os.bundleOf
import app.AppHolder
import com.alibaba.android.arouter.facade.annotation.Route
import com.frame.admob.update.UpdateAvailabilityHandler
import com.frame.admob.update.UpdateFinishListener
import com.frame.admob.update.UpdateManagerHolder
import com.frame.home.R
import com.frame.home.page.home.ActivityHome
import com.frame.plank.bean.TabType
import com.frame.plank.router.home.IHomeService
import com.frame.plank.widget.ui.ActivityCommon
import com.google.android.play.core.appupdate.d_2
import com.jeremyliao.liveeventbus.LiveEventBus
import app.event.RestartHomeEvent
import app.event.TabChangeEvent
import app.util.ToastManager

@Route(path = "/home/HomeService")
class HomeService: IHomeService{
    override fun init(context: Context) {

    }

    override fun prepare() {

    }

    override fun appLogoRes(): Int = R.mipmap.home_app_logo

    /**
     * The tab and backToFrom travel inside the event, so only its observers act on them.
     */
    override fun toHome(tabIndex: TabType, backToFrom: Int) {
        LiveEventBus.get(TabChangeEvent::class.java).post(TabChangeEvent(tabIndex,backToFrom))
    }

    override fun reStartHome() {
        // The restart event is delivered after a 300 ms delay instead of at once.
        LiveEventBus.get(RestartHomeEvent::class.java).postDelay(RestartHomeEvent(), 300)
    }

    override fun clickNotify(
        title: String,
        content: String,
        extras: String
    ) {
        // If the home activity already exists, only the extras are passed on, and title and
        // content are dropped.
        if(ActivityCheckHelper.isActivityExists(ActivityHome::class.java)){
            d_2.e(AppHolder.application, bundleOf("EXTRA_PUSH_EXTRAS" to extras))
            return
        }
        // NEW_TASK is needed because the activity is started from the application context, not
        // from an activity.
        val intent = Intent(AppHolder.application, ActivityHome::class.java).apply {
            putExtra("EXTRA_PUSH_TITLE", title)
            putExtra("EXTRA_PUSH_CONTENT", content)
            putExtra("EXTRA_PUSH_EXTRAS", extras)
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        AppHolder.application.startActivity(intent)
    }

    override fun googleChannelCheckUpdate(
        activity: ActivityCommon,
        showLoading: Boolean
    ) {
        // The loading dialog and the "latest version" toast appear only when showLoading is true,
        // so with false the check gives no feedback.
        val listener = object : UpdateFinishListener{
            override fun onFinish(needUpdate: Boolean) {
                if (showLoading) {
                    activity.dismissLoading()
                    if (!needUpdate) {
                        ToastManager.getInstance().showToast(0, "已经是最新版本")
                    }
                }
            }
        }
        if (showLoading) {
            activity.showLoading("检查中")
        }
        // Task that asks Google Play whether an update is available.
        val appUpdateManager = UpdateManagerHolder.updateManager.value
        val appUpdateInfoTask = appUpdateManager.appUpdateInfo
        appUpdateInfoTask.addOnSuccessListener(
            UpdateAvailabilityHandler(activity, listener)
        )
        // A failed check only dismisses the loading and shows no toast.
        appUpdateInfoTask.addOnFailureListener {
            if (showLoading) {
                activity.dismissLoading()
            }
        }
    }

    override fun googleCheckUpdateResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only request code 100 is handled, and any result other than RESULT_OK for it shows the
        // failure toast.
        if (requestCode == 100 && resultCode != Activity.RESULT_OK) {
            //用户拒绝或者下载过程出现错误
           ToastManager.getInstance().showToast(0, "更新失败，请稍后再试")
        }
    }

}
