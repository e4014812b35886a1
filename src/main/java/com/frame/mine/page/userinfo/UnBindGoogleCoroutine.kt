/*
 * Calls MineApi.unbindGoogleAccount and, only when that call returns true, shows a toast and
 * refreshes the user info; a false result does nothing.
 */
package com.frame.mine.page.userinfo

import app.util2.AppServices
import app.util.ToastManager
import com.android.billingclient.api.i0_2
import com.frame.mine.http.MineApi

/**
 * 解绑Google账号信息
 * @suppress
 */
internal suspend fun unBindGoogle() {
    if (MineApi.unbindGoogleAccount()) {
        ToastManager.getInstance().showToast(0, i0_2.d("解绑成功"))
        AppServices.getUserCenterService().refreshUserInfo()
    }
}
