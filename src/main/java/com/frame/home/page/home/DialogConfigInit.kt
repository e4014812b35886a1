package com.frame.home.page.home

import com.dorvilin.ui.dialog.NiceDialogConfig
import app.util.DimenUtils

/**
 * 弹框配置
 */
val DialogConfigInit: NiceDialogConfig.() -> Unit = {
    showBottom = true  // 显示在底部
    width = DimenUtils.getScreenWidth()
    height = DimenUtils.getScreenHeight()
}
