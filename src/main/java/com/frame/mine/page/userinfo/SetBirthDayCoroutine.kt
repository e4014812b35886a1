package com.frame.mine.page.userinfo

import app.util2.AppServices

/**
 * The date is sent unpadded, e.g. 2001, 3, 7 gives "2001-3-7".
 */
suspend fun FragmentUserInfo.setBirthDayCoroutine(year: Int, month: Int, day: Int) {
    //显示加载框
    showLoading(true)

    // Nothing catches a failure here, so a throw skips dismissLoading.
    AppServices.getUserCenterService()
        .updateUserInfo("birth", "$year-$month-$day")

    //关闭加載框
    dismissLoading()
}
