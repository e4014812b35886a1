package com.frame.mine.page.userinfo

import app.util2.AppServices

suspend fun FragmentUserInfo.setNickNameCoroutine(name: String) {
    //显示加载框
    showLoading(true)

    // Nothing catches a failure here, so a throw skips dismissLoading.
    AppServices.getUserCenterService()
        .updateUserInfo("nickname", name)

    //关闭加載框
    dismissLoading()
}
