/*
 * Callback that hides the handler activity's loading indicator and shows a load-failed toast.
 */
package com.frame.home.page.home

import app.util.ToastManager

/**
 * 加载失败
 */
class LoadFailAction(
    /**
     * 弹框句柄
     */
    private val handler: HomePopupHandler
) : () -> Unit {

    override fun invoke() {
        handler.activity.dismissLoading()
        ToastManager.getInstance().showToast(0, "加载失败")
    }
}
