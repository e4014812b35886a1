/*
 * Registers an account with the phone number, verification code and the fragment's phoneCode, then
 * saves the returned token. It returns the login details to the calling activity and finishes it.
 */
package com.frame.mine.page.register

import androidx.lifecycle.lifecycleScope
import com.dorvilin.base.rxhttp.await.await
import com.frame.mine.http.MineApi
import com.frame.plank.datastore.PlankCacheConfig
import kotlinx.coroutines.launch
import app.router.IntentBuilder
import app.util.ToastManager

fun FragmentRegisterUsePhone.phoneRegisterSuspendLambda(phone: String, password: String, code: String, inviteCode: String) {
    lifecycleScope.launch {
        setLoading(true)
        val token = MineApi.registerByPhone(phone, password, code, phoneCode, inviteCode).await()
        dismissLoading()
        // When the token is null, nothing happens beyond dismissing loading.
        token?.apply {
            PlankCacheConfig.setUserToken(this)
            ToastManager.getInstance().showIconToast("注册成功")
            IntentBuilder(activity).apply {
                putStringExtra("phone", phone)
                // phoneCode comes from the fragment, not the parameters, and is returned with the
                // phone number.
                putStringExtra("phoneCode", phoneCode)
                putStringExtra("password", password)
                putStringExtra("type", "phone")
                setResultAndFinish()
            }
        }
    }
}
