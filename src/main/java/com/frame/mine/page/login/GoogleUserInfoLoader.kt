/*
 * Finishes a Google login once a UserToken exists. load stores the token and fetches the user
 * info. On success it marks the user center as logged in and saves the info before reporting true.
 * A null result reports false.
 */
package com.frame.mine.page.login

import com.dorvilin.base.rxhttp.await.await
import com.frame.mine.http.MineApi
import com.frame.plank.bean.UserInfoBean
import com.frame.plank.bean.UserToken
import com.frame.plank.datastore.PlankCacheConfig
import app.util2.AppServices

class GoogleUserInfoLoader(
    private val userToken: UserToken,
    private val loginBlock: (Boolean) -> Unit
) {

    /**
     * 忽略错误，返回null时按登录失败处理
     */
    private object GoogleUserInfoIgnoreError : (Throwable) -> Unit {
        override fun invoke(it: Throwable) {
        }
    }

    suspend fun load() {
        // The token stays stored even when the fetch below fails.
        PlankCacheConfig.setUserToken(userToken)
        val userInfo: UserInfoBean? = MineApi.getUserInfo()
            .await(GoogleUserInfoIgnoreError)
        if (userInfo != null) {
            AppServices.getUserCenterService().loginSuccess()
            AppServices.getUserCenterService().saveUserInfo(userInfo)
            loginBlock.invoke(true)
        } else {
            loginBlock.invoke(false)
        }
    }

}
