/*
 * Must run in a coroutine because emit is a suspend call.
 */
package com.frame.mine.kit

/**
 * 登录成功后发出已登录状态
 */
suspend fun UserCenter.loginSuccess(){
    loginStateFlow.emit(true)
}
