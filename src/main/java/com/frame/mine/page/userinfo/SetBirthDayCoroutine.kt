/*
 * Sends the birthday under "birth" as unpadded "year-month-day" text (e.g. 2000-2-9), between
 * showing and hiding the loading indicator.
 */
package com.frame.mine.page.userinfo

import app.util2.AppServices

suspend fun FragmentUserInfo.setBirthDayCoroutine(year: Int, month: Int, day: Int) {
    //显示加载框
    setLoading(true)

    AppServices.getUserCenterService()
        .updateInfo("birth", "$year-$month-$day", null, null)

    //关闭加載框
    dismissLoading()
}
