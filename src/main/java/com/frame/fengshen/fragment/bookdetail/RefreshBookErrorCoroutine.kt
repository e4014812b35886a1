/*
 * Reports a failed refresh with a toast. Test builds add the throwable's message, and other builds
 * show only the failure text.
 */
package com.frame.fengshen.fragment.bookdetail

import com.android.billingclient.api.i0_2
import config.AppConfig
import app.util.ToastManager

internal suspend fun FragmentMeshBookDetail.RefreshBookErrorCoroutine(e: Throwable) {
    if (AppConfig.isTestApp) {
        ToastManager.getInstance().showToast(0, i0_2.d("更新失败:${e.message}"))
    } else {
        ToastManager.getInstance().showToast(0, i0_2.d("更新失败"))
    }
}
