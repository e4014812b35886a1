package com.frame.home.page.home

import com.android.billingclient.api.i0_2
import com.dorvilin.base.ext.ForceUpdateLauncher
import com.dorvilin.base.frame.activity.ActivityFrame
import com.frame.plank.datastore.DataStoreHome
import app.common.AppUtils
import app.AppHolder
import update.UpdateConfig
import app.xupdate.XUpdateManager

suspend fun doCheckUpdate(pageActivity: ActivityFrame) {
    // The force-update screen is launched first, and the normal update check still runs after it.
    if (DataStoreHome.needForceUpdateApk()) {
        ForceUpdateLauncher.openForceUpdate(pageActivity)
    }

    val request = XUpdateManager.createRequest()
    // Title, content, URL and MD5 are left empty here, so no APK details are supplied by this
    // config.
    val config = UpdateConfig.Builder().apply {
        isAutoInstall = false
        title = ""
        content = ""
        isShowDialog = true
        isForceUpdate = false
        isNotification = true
        apkUrl = ""
        apkMd5 = ""

        // Only the "huawei" and "google" channels add a store link; any other channel adds none.
        when (AppUtils.getApkChannel()) {
            "huawei" -> addStoreUrl("market://details?id=" + AppHolder.application.packageName + ";com.huawei.appmarket")
            "google" -> addStoreUrl("https://play.google.com/store/apps/details?id=" + AppHolder.application.packageName + ";com.android.vending")
        }

        notificationTitle = i0_2.d("后台下载")
    }

    request.updateConfig = UpdateConfig(pageActivity, config)
    request.update(pageActivity)
}
