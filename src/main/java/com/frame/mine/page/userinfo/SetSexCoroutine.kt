/*
 * Sends the selected sex value as decimal text under the "sex" field while loading is shown.
 */
package com.frame.mine.page.userinfo

import app.util2.AppServices

suspend fun FragmentUserInfo.setSexCoroutine(select: Int) {
    //显示加载框
    setLoading(true)

    AppServices.getUserCenterService()
        .updateInfo("sex", "$select", null, null)

    //关闭加載框
    dismissLoading()
}
