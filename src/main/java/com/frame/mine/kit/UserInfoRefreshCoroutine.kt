/*
 * Fetches user info from MineApi, but only when logged in. A null result from await with
 * IgnoreErrorHandler skips saveUserInfo.
 */
package com.frame.mine.kit

import com.dorvilin.base.rxhttp.await.await
import com.frame.mine.http.MineApi

internal suspend fun UserCenter.UserInfoRefreshCoroutine() {
    if (!isLoggedIn()) {
        return
    }

    MineApi.getUserInfo()
        .await(IgnoreErrorHandler)
        ?.let(::saveUserInfo)
}
