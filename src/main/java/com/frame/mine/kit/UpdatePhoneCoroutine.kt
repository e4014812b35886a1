package com.frame.mine.kit

import com.dorvilin.base.ext.CoroutineScopeKt
import com.frame.plank.datastore.PlankCacheConfig

class UpdatePhoneCoroutine(
  private val phone: String,
  private val userCenter: UserCenter
) {

  suspend operator fun invoke() {
    // Without a cached user nothing is written or emitted.
    val oldUser = PlankCacheConfig.getUserInfo() ?: return
    val newUser = oldUser.copy(mobile = phone)
    PlankCacheConfig.setUserInfo(newUser)
    // The emit runs after the cache write, so readers stay consistent with collectors.
    CoroutineScopeKt.launchMain { userCenter.userInfoFlow.emit(newUser) }
  }

}
