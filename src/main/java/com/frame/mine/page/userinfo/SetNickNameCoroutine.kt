/*
 * Sends the new nickname under the "nickname" field while the loading indicator is shown.
 */
package com.frame.mine.page.userinfo

import app.util2.AppServices

suspend fun FragmentUserInfo.setNickNameCoroutine(name: String) {
    //显示加载框
    setLoading(true)

    AppServices.getUserCenterService()
        .updateInfo("nickname", name, null, null)

    //关闭加載框
    dismissLoading()
}
