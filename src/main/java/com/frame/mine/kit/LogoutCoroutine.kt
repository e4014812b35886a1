/*
 * Each step is awaited before the next, so the logged-out state is emitted only after the cleanup
 * calls return.
 */
package com.frame.mine.kit

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.util2.AppServices

/**
 * 退出登录：先在 IO 线程处理用户信息，再通知书籍服务退出，最后发出未登录状态
 */
suspend fun UserCenter.logout(){
    // Only this removal runs on the IO dispatcher; later calls use the caller's context.
    withContext(Dispatchers.IO){
        this@logout.UserInfoRemoveCoroutine()
    }
    AppServices.getBookService().loginOut()
    loginStateFlow.emit(false)
}
