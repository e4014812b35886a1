/*
 * Callback that hides the loading indicator on the handler's activity.
 */
package com.frame.home.page.home

/**
 * 关闭加载中
 */
class DismissLoadingAction(
    /**
     * 弹框句柄
     */
    private val handler: HomePopupHandler
) : () -> Unit {

    override fun invoke() {
        handler.activity.dismissLoading()
    }
}
