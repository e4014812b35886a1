/*
 * Lets the user delete their account with an SMS code. The country-code row opens a picker and
 * stores its answer in phoneCode, which both the shown prefix and the SMS request use. Sending a
 * code posts the account's phone number with that prefix, then locks the send button for a
 * countdown. The delete button passes the typed code to the delete endpoint and leaves the page
 * only on success.
 */
package com.frame.mine.page.logout

import android.view.View
import androidx.lifecycle.lifecycleScope
import viewbinding.FragmentBindingLazy
import viewext.click
import com.android.billingclient.api.i0_2
import com.dorvilin.base.ext.mainScope
import com.dorvilin.base.rxhttp.await.awaitResult
import com.frame.mine.R
import com.frame.mine.databinding.MineFragmentLogoutUsePhoneBinding
import com.frame.mine.http.MineApi
import com.frame.plank.datastore.ApiConfig
import com.frame.plank.http.HttpClient
import com.frame.plank.widget.ui.FragmentCommon
import app.util2.AppServices
import kotlinx.coroutines.delay
import http.request.HttpMethod
import http.request.PostRequest
import app.util.ToastManager
import text.StringUtils.UUID

class FragmentLogoutUsePhone: FragmentCommon() {

    private val viewBindingLazy = FragmentBindingLazy(MineFragmentLogoutUsePhoneBinding::class) { layoutInflater }
    val viewBinding: MineFragmentLogoutUsePhoneBinding by viewBindingLazy

    /**
     * Dialing prefix without the plus sign, shown as "+86" until the picker returns another code.
     */
    var phoneCode: String = "86"

    override fun bindRootView(): View {
        return viewBinding.root
    }

    override fun onInitStart() {
        super.onInitStart()
        viewBinding.tvPhoneCode.text = "+${phoneCode}"
    }

    override fun onInitViewClick() {
        viewBinding.llPhoneCode.click {
            AppServices.buildSelectPhoneCodeRoute().navigateAsync(activity) {
                // Only a non-null "code" extra replaces the prefix, so cancelling the picker
                // leaves phoneCode and the label unchanged.
                val result = it.data?.getStringExtra("code")
                if (result != null) {
                    phoneCode = result
                    viewBinding.tvPhoneCode.text = "+${result}"
                }
            }
        }

        viewBinding.tvSendSmsCode.click(2000) {
            lifecycleScope.mainScope {
                setLoading(true)
                // Uses the phone on the signed-in user's profile, not a typed number; with no user
                // info an empty phone is sent.
                val phone = AppServices.getUserCenterService().getUserInfo()?.phone ?: ""
                val smsRequest = PostRequest("${ApiConfig.baseUrl()}v2/my/get_phone_code", HttpMethod.POST)
                smsRequest.tag = UUID()
                smsRequest.addParam("phone", phone, false)
                HttpClient.toAwait(
                    smsRequest.addParam("type", "logoff", false)
                        .addParam("phone_code", phoneCode, false)
                ).awaitResult()?.let {
                        // The countdown starts only when awaitResult yields a non-null result;
                        // otherwise the button stays enabled and only the loading is dismissed.
                        viewBinding.tvSendSmsCode.isEnabled = false
                        lifecycleScope.mainScope {
                            // Resend countdown, one step per second
                            (60 downTo 0).forEach {
                                // Walks 61 values from 60 down to 0, so with the one-second delay
                                // the button stays locked for about 61 seconds.
                                viewBinding.tvSendSmsCode.text = i0_2.d("${it}秒")
                                viewBinding.tvSendSmsCode.isSelected = true
                                delay(1000)
                            }

                            // Resets the enabled state, label and selection changed during the
                            // count, so a new code can be requested.
                            viewBinding.tvSendSmsCode.isEnabled = true
                            viewBinding.tvSendSmsCode.text = this@FragmentLogoutUsePhone.getString(R.string.mine_fasongyanzhengma)
                            viewBinding.tvSendSmsCode.isSelected = false
                        }
                    }
                dismissLoading()
            }
        }

        viewBinding.rbLogout.click {
            val inputCode = viewBinding.etSmsCode.text.toString()
            // An empty field is rejected with a toast and no request is sent.
            if (inputCode.isEmpty()) {
                val tips = this.getString(R.string.mine_qingshuruyanzhengma)
                ToastManager.getInstance().showToast(0,tips)
            } else {
                lifecycleScope.mainScope {
                    showLoading(this@FragmentLogoutUsePhone.getString(R.string.mine_destroy_account_loading))
                    // The two flags are passed in the reverse order of the email screen's call.
                    val deleteResult = MineApi.destroyAccount(inputCode,true,false)
                    if (deleteResult) {
                        val successHint = this@FragmentLogoutUsePhone.getString(R.string.mine_destroy_account_success)
                        ToastManager.getInstance().showToast(0,successHint)
                        navigateBack()
                    } else {
                        val failHint = this@FragmentLogoutUsePhone.getString(R.string.mine_destroy_account_fail)
                        ToastManager.getInstance().showToast(0,failHint)
                    }
                    // Runs after either branch, so loading is cleared on failure too; on success
                    // it comes after navigateBack.
                    dismissLoading()
                }
            }
        }
    }
}
