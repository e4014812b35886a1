/*
 * Exchanges a signed-in Google account for a server UserToken. invoke posts the account's id
 * token, id and email to the third_login endpoint inside the fragment's lifecycle scope, then
 * hands the resulting token to client.getUserInfo. Failures report false to loginBlock. A 404
 * response is the exception: it opens a bind confirmation dialog and does not report to loginBlock
 * here.
 */
package com.frame.mine.page.login

import androidx.lifecycle.lifecycleScope
import com.dorvilin.base.ext.mainScope
import com.dorvilin.base.rxhttp.await.await
import com.dorvilin.base.rxhttp.exception.RxHttpResponseException
import com.dorvilin.base.rxhttp.parse.asSimpleClass
import com.frame.plank.bean.UserToken
import com.frame.plank.datastore.ApiConfig
import com.frame.plank.widget.ui.FragmentCommon
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import text.StringUtils
import dialogs.showConfirmDialog
import errors.GlobalErrorHandler
import http.request.HttpMethod
import http.request.PostRequest

class GoogleSignInHandler(
    private val fragment: FragmentCommon,
    private val loginBlock: (Boolean) -> Unit,
    private val client: GoogleLoginClient
) : (GoogleSignInAccount) -> Unit {

    override fun invoke(account: GoogleSignInAccount) {
        fragment.lifecycleScope.mainScope({
            loginBlock.invoke(false)
        }, {
            val email = account.email
            val userToken = account.idToken
            val userId = account.id
            // The path is appended directly, so any separator must come from ApiConfig.baseUrl.
            val userToken2 = "${ApiConfig.baseUrl}v2/third_login"
            // Null account fields are sent as empty strings, so every parameter is always present
            // in the request.
            val request = PostRequest(userToken2, HttpMethod.POST)
                .addParam("provider", "google")
                .addParam("token", userToken ?: "")
                .addParam("user", userId ?: "")
                .addParam("email", email ?: "")
                .apply {
                    tag = StringUtils.UUID()
                    setOnlyNetwork()
                }
            // await returns null after this handler runs. The elvis below then ends the block, so
            // getUserInfo runs only when the response parses into a UserToken.
            val accountTemp: UserToken = request.asSimpleClass<UserToken>().await { throwable ->
                if (throwable is RxHttpResponseException) {
                    if (throwable.code == "404") {
                        //404 弹出绑定确认框
                        fragment.showConfirmDialog(
                            BindConfirmDialogAction(
                                userId.orEmpty(), userToken.orEmpty(), fragment,
                                loginBlock, client, fragment, email.orEmpty()
                            )
                        )
                        // Leaves only the error handler. The dialog action receives loginBlock and
                        // client, so the outcome of the login is reported from there.
                        return@await
                    } else {
                        loginBlock.invoke(false)
                        //统一处理错误
                        GlobalErrorHandler.errorHandler?.invoke(throwable)
                    }
                } else {
                    loginBlock.invoke(false)
                    //统一处理错误
                    GlobalErrorHandler.errorHandler?.invoke(throwable)
                }
            } ?: return@mainScope
            client.getUserInfo(fragment, accountTemp, loginBlock)
        })
    }

}
