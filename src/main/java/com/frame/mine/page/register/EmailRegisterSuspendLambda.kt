/*
 * Registers an account by email in the fragment's lifecycle scope and stores the returned token.
 * It then finishes the activity, passing the credentials back as its result. A loading indicator
 * brackets the network call.
 */
package com.frame.mine.page.register

import androidx.lifecycle.lifecycleScope
import com.dorvilin.base.rxhttp.await.await
import com.frame.mine.http.MineApi
import com.frame.plank.datastore.PlankCacheConfig
import kotlinx.coroutines.launch
import app.router.IntentBuilder
import app.util.ToastManager

fun FragmentRegisterUseEmail.emailRegisterSuspendLambda(email: String, password: String, inviteCode: String) {
    lifecycleScope.launch {
        setLoading(true)
        val token = MineApi.registerByEmail(email, password, inviteCode).await()
        dismissLoading()
        // A null token skips the toast and the result, so the fragment stays open with loading
        // already dismissed.
        token?.apply {
            PlankCacheConfig.setUserToken(this)
            ToastManager.getInstance().showIconToast("注册成功")
            IntentBuilder(activity).apply {
                putStringExtra("email", email)
                putStringExtra("password", password)
                putStringExtra("type", "email")
                setResultAndFinish()
            }
        }
    }
}
