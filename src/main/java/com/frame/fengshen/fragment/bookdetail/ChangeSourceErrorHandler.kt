/*
 * Handles a failed source change by toasting one of two texts, chosen only by connectivity; the
 * scope and error are not used.
 */
package com.frame.fengshen.fragment.bookdetail

import app.util.ToastManager
import com.android.billingclient.api.i0_2
import com.dorvilin.base.utils.NetUtils
import kotlinx.coroutines.CoroutineScope

/**
 * 切换源错误
 */
internal class ChangeSourceErrorHandler() : suspend (CoroutineScope, Throwable) -> Unit {
    override suspend fun invoke(scope: CoroutineScope, error: Throwable) {
        // When connected, the toast uses the change-failure text; when offline, the
        // network-failure text, each passed through i0_2.d.
        if (NetUtils.isConnected()) {
            ToastManager.getInstance().showToast(0, i0_2.d("换源失败"))
        } else {
            ToastManager.getInstance().showToast(0, i0_2.d("网络连接失败"))
        }
    }
}
