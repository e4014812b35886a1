/*
 * Clears the cached VIP end date, user info and token, then emits null user info and posts false
 * for the login state.
 */
package com.frame.mine.kit

import com.frame.plank.datastore.PlankCacheConfig

internal suspend fun UserCenter.UserInfoRemoveCoroutine() {
    PlankCacheConfig.setUserVipEndDate(null)
    PlankCacheConfig.setUserInfo(null)
    PlankCacheConfig.setUserToken(null)
    userInfoFlow.emit(null)
    loginLiveData.postValue(false)
}
