/*
 * Suspending extension that posts the email, code and new password to the recovery endpoint. On a
 * non-null parsed String result it shows a toast and navigates back.
 */
package com.frame.mine.page.password

import com.android.billingclient.api.i0_2
import com.dorvilin.base.rxhttp.await.await
import com.dorvilin.base.rxhttp.parse.asSimpleClass
import com.frame.plank.datastore.ApiConfig
import http.request.HttpMethod
import http.request.PostRequest
import app.util.ToastManager
import text.StringUtils

suspend fun FragmentFindPasswordUseEmail.findEmailPassword(code: String, newPwd: String) {
    setLoading(true)
    val email = viewBinding.etEmail.text.toString()
    val url = ApiConfig.baseUrl() + "v1/password/find_email_password"
    val request = PostRequest(url, HttpMethod.POST)
    request.tag = StringUtils.UUID()
    // repassword repeats newPwd, because only one password value reaches this function.
    val result = request.addParam("email", email, false)
        .addParam("code", code, false)
        .addParam("password", newPwd, false)
        .addParam("repassword", newPwd, false)
        .asSimpleClass<String>()
        .await()

    if (result != null) {
        ToastManager.getInstance().showToast(0,
            i0_2.d("密码修改成功"))
        this@findEmailPassword.navigateBack()
    }
    // Runs for a null result too, so the loading state set at the start is cleared.
    dismissLoading()
}
