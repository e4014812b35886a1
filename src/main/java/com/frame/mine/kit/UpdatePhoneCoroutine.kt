/*
 * Replaces the cached user's phone, saves the copy and publishes it on userInfoFlow. Without a
 * cached user, it does nothing.
 */
package com.frame.mine.kit

import com.dorvilin.base.ext.mainScope
import kotlinx.coroutines.launch
import com.frame.plank.datastore.PlankCacheConfig

class UpdatePhoneCoroutine(
  private val phone: String?,
  private val userCenter: UserCenter
) {

  suspend operator fun invoke() {
    val oldUser = PlankCacheConfig.getUserInfo() ?: return
    val newUser = oldUser.copy(phone = phone)
    PlankCacheConfig.setUserInfo(newUser)
    // The emit is launched on mainScope and not awaited.
    mainScope.launch { userCenter.userInfoFlow.emit(newUser) }
  }

}
