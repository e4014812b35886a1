/*
 * Turns any error into a failed login by reporting false to loginBlock.
 */
package com.frame.mine.page.login

class LoginFailureHandler(
    private val loginBlock: (Boolean) -> Unit
) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        loginBlock.invoke(false)
    }

}
