/*
 * Handles a route result expected to carry a UserToken under the "userToken" extra. When the token
 * is present, it continues the Google login through client.getUserInfo.
 */
package com.frame.mine.page.login

import app.router.ResultListener
import app.router.RouteResult
import com.frame.plank.bean.UserToken
import com.frame.plank.widget.ui.FragmentCommon

class UserTokenResultListener(
    private val fragment: FragmentCommon,
    private val loginBlock: (Boolean) -> Unit,
    private val client: GoogleLoginClient
) : ResultListener {

    override fun onResult(result: RouteResult) {
        // A missing extra and one that reads back as null both end the login with false.
        if (result.hasAllExtras("userToken")) {
            val userToken = result.data.getParcelableExtra<UserToken>("userToken")
            if (userToken == null) {
                loginBlock.invoke(false)
            } else {
                client.getUserInfo(fragment, userToken, loginBlock)
            }
        } else {
            loginBlock.invoke(false)
        }
    }

}
