/*
 * Callback that shows the loading indicator on the handler's activity.
 */
package com.frame.home.page.home

/**
 * 显示加载中
 */
class ShowLoadingAction(
    /**
     * 弹框句柄
     */
    private val handler: HomePopupHandler
) : () -> Unit {

    override fun invoke() {
        handler.activity.showLoading()
    }
}
