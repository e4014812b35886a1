package com.frame.home.page.home

import com.dorvilin.base.ext.ForceUpdateLauncher
import com.dorvilin.base.frame.activity.ActivityFrame
import com.frame.plank.datastore.DataStoreHome
import app.util.AppChannel
import app.AppHolder
import updater.CheckUpdateListener
import app.xupdate.XUpdateManager

suspend fun doCheckUpdate(pageActivity: ActivityFrame) {
    // The force-update screen is launched first, and the normal update check still runs after it.
    if (DataStoreHome.needForceUpdateApk()) {
        ForceUpdateLauncher.openForceUpdate(pageActivity)
    }

    // The check runs through the app's update dialog: it prompts when the server offers a newer
    // version, says nothing when this build is up to date, and on the "huawei" and "google"
    // channels offers the store page.
    val request = XUpdateManager.createRequest()
    request.updateListener = CheckUpdateListener.create(pageActivity) { config ->
        config.isPromptEnabled = true
        config.isForceUpdateEnabled = false
        config.showNoUpdateToast = false
        when (AppChannel.getChannel()) {
            "huawei" -> config.marketUrl = "market://details?id=" + AppHolder.application.packageName
            "google" -> config.marketUrl = "https://play.google.com/store/apps/details?id=" + AppHolder.application.packageName
        }
    }
    request.checkUpdate(pageActivity)
}
