/*
 * Lets a user reset the password by phone. One button requests an SMS code and then counts down
 * from 60 before it can resend. Another button checks the form and posts phone, code, new password
 * and country code to the recovery endpoint. phoneCode is the state shared by both requests and
 * the label; it starts at 86 and is changed through the country-code picker. Both calls run as
 * coroutines under lifecycleScope, show loading before the request and dismiss it after await
 * returns, and treat a non-null parsed String as success.
 */
package com.frame.mine.page.password

import android.view.View
import androidx.lifecycle.lifecycleScope
import viewbinding.FragmentBindingLazy
import viewext.click
import com.android.billingclient.api.i0_2
import com.dorvilin.base.ext.mainScope
import com.dorvilin.base.rxhttp.await.await
import com.dorvilin.base.rxhttp.parse.asSimpleClass
import com.frame.mine.databinding.MineFragmentFindPasswordUsePhoneBinding
import com.frame.plank.datastore.ApiConfig
import com.frame.fengshen.fragment.bookdetail.provider.DelegatingCallback
import com.frame.plank.widget.ui.FragmentCommon
import http.request.HttpMethod
import http.request.PostRequest
import kotlinx.coroutines.delay
import app.util2.AppServices
import app.util.ToastManager
import text.StringUtils

class FragmentFindPasswordUsePhone : FragmentCommon() {
    private val viewBindingLazy = FragmentBindingLazy(MineFragmentFindPasswordUsePhoneBinding::class) {
        layoutInflater
    }
    val viewBinding get() = viewBindingLazy.value

    /**
     * Country calling code without the plus sign. It is sent as phone_code in both requests and
     * shown as "+86" by default.
     */
    internal var phoneCode = "86"

    override fun getContentView(): View {
        return viewBinding.root
    }

    override fun onInitStart() {
        super.onInitStart()
        viewBinding.tvPhoneCode.text = "+$phoneCode"
    }

    override fun onInitViewClick() {
        viewBinding.tvSendSmsCode.click(2000) {
            val phone = viewBinding.etPhone.text.toString()
            // An empty number stops here with a toast, so no code request is sent.
            if (phone.isEmpty()) {
                ToastManager.getInstance().showToast(0,
                    i0_2.d("请输入手机号码"))
                return@click
            }
            lifecycleScope.mainScope {
                setLoading(true)
                val url = ApiConfig.baseUrl() + "v2/my/get_phone_code"
                val request = PostRequest(url, HttpMethod.POST)
                request.tag = StringUtils.UUID()
                val result = request.addParam("phone", phone, false)
                    .addParam("type", "3", false)
                    .addParam("phone_code", phoneCode, false)
                    .asSimpleClass<String>()
                    .await()

                if (result != null) {
                    // The button is disabled only after the server accepts the request, so a
                    // failed send can be retried at once.
                    viewBinding.tvSendSmsCode.isEnabled = false
                    // Resend countdown: one step per second, then the button is usable again
                    lifecycleScope.mainScope {
                        // 60 downTo 0 gives 61 steps with labels 60 through 0, so the button stays
                        // disabled for about 61 seconds.
                        for (i in 60 downTo 0) {
                            viewBinding.tvSendSmsCode.text = i0_2.d("${i}秒")
                            viewBinding.tvSendSmsCode.isSelected = true
                            delay(1000)
                        }
                        viewBinding.tvSendSmsCode.isEnabled = true
                        viewBinding.tvSendSmsCode.text = i0_2.d("发送验证码")
                        viewBinding.tvSendSmsCode.isSelected = false
                    }
                }
                // Runs for a null result too, which clears the loading state so the page stays
                // usable for a retry.
                dismissLoading()
            }
        }

        viewBinding.llPhoneCode.click { _ ->
            // DelegatingCallback takes the picked code and refreshes the label, so the shown code
            // matches the value sent with the next request.
            AppServices
                .buildSelectPhoneCodeRoute()
                .navigateAsync(activity, DelegatingCallback(this))
        }

        viewBinding.rbOk.click(2000) {
            val phone = viewBinding.etPhone.text.toString()
            val smsCode = viewBinding.etSmsCode.text.toString()
            val password = viewBinding.etPhonePassword.text.toString()
            val rePassword = viewBinding.etPhoneRePassword.text.toString()
            // The checks run in the order phone, code, password, match. Only the first failure is
            // shown, and no request is made.
            if (phone.isEmpty()) {
                ToastManager.getInstance().showToast(0,
                    i0_2.d("请输入手机号码"))
            } else if (smsCode.isEmpty()) {
                ToastManager.getInstance().showToast(0,
                    i0_2.d("请输入验证码"))
            } else if (password.isEmpty()) {
                ToastManager.getInstance().showToast(0,
                    i0_2.d("请输入新密码"))
            } else if (!StringUtils.isEqual(password, rePassword)) {
                ToastManager.getInstance().showToast(0,
                    i0_2.d("两次密码不一致"))
            } else {
                lifecycleScope.mainScope {
                    setLoading(true)
                    val url = ApiConfig.baseUrl() + "v1/password/find_phone_password"
                    val request = PostRequest(url, HttpMethod.POST)
                    request.tag = StringUtils.UUID()
                    // repassword repeats password, which already matched rePassword in the check
                    // above.
                    val result = request.addParam("phone", phone, false)
                        .addParam("code", smsCode, false)
                        .addParam("password", password, false)
                        .addParam("repassword", password, false)
                        .addParam("phone_code", phoneCode, false)
                        .asSimpleClass<String>()
                        .await()

                    // A null result leaves the user on the page with the form intact.
                    if (result != null) {
                        ToastManager.getInstance().showToast(0,
                            i0_2.d("密码修改成功"))
                        this@FragmentFindPasswordUsePhone.navigateBack()
                    }
                    dismissLoading()
                }
            }
        }
    }
}
