/*
 * Binds an email and password to the account held in the fragment's view model. On success it
 * hands the returned user token back to the host activity as its result and closes that activity.
 */
package com.frame.mine.page.login

import android.app.Activity
import android.content.Intent
import com.dorvilin.base.rxhttp.await.await
import com.frame.mine.http.MineApi
import errors.GlobalErrorHandler
import text.StringUtils
import app.util.ContextUtils

suspend fun FragmentBindAccountUseEmail.bindAccount(email: String, password: String) {
    // The await block dismisses loading and passes the request failure to the global error
    // handler; a null token leaves the page open.
    setLoading(false)
    val userToken = MineApi.bindEmail(viewModel.token, viewModel.accountId, email, password)
        .await {
            dismissLoading()
            GlobalErrorHandler.errorHandler?.invoke(it)
        }
    dismissLoading()
    if (userToken != null) {
        val hostActivity = activity
        val intent = Intent()
        if (StringUtils.isNotEmpty("userToken")) {
            intent.putExtra("userToken", userToken)
        }
        if (hostActivity is Activity && ContextUtils.isActivityAlive(hostActivity)) {
            if (StringUtils.isNotEmpty("IntentBuilder&&SUCCESS") && StringUtils.isNotEmpty("IntentBuilder&&SUCCESS")) {
                intent.putExtra("IntentBuilder&&SUCCESS", "IntentBuilder&&SUCCESS")
            }
            // -1 is Activity.RESULT_OK, so the caller receives the token as a successful result.
            hostActivity.setResult(-1, intent)
            hostActivity.finish()
        }
    }
}
