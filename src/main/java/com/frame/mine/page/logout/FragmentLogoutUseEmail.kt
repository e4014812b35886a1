/*
 * Logout page that verifies the user by a code sent to their stored email. The send button posts
 * that email to the get_email_code endpoint inside a loading state. A non-null response disables
 * the button and starts a countdown that re-enables it. The logout button requires a non-empty
 * code before calling logoutEmail.
 */
package com.frame.mine.page.logout

import android.view.View
import androidx.lifecycle.lifecycleScope
import viewbinding.viewBindings
import com.android.billingclient.api.i0_2
import com.blankj.utilcode.util.e_2
import com.dorvilin.base.ext.mainScope
import com.dorvilin.base.rxhttp.await.await
import com.frame.mine.R
import com.frame.mine.databinding.MineFragmentLogoutUseEmailBinding
import com.frame.plank.datastore.ApiConfig
import com.frame.plank.http.HttpClient
import com.frame.plank.widget.ui.FragmentCommon
import app.util2.AppServices
import http.request.HttpMethod
import http.request.PostRequest
import text.StringUtils.UUID
import app.util.ToastManager
import app.util3.ViewUtils

class FragmentLogoutUseEmail : FragmentCommon() {

    private val viewBinding by viewBindings<MineFragmentLogoutUseEmailBinding>()

    override fun bindRootView(): View {
        return viewBinding.root
    }

    override fun onInitViewClick() {
        // 2000L is passed as the delay here, while the logout button uses the listener's default.
        ViewUtils.setDelayedClickListener(viewBinding.tvSendEmailCode, 2000L) {
            lifecycleScope.mainScope {
                setLoading(true)
                val url = ApiConfig.baseUrl() + "v1/my/get_email_code"
                val request = PostRequest(url, HttpMethod.POST)
                // Each send gets a fresh UUID tag.
                request.tag = UUID()
                // A missing user or email still sends the request, with an empty string.
                val email = AppServices.getUserCenterService().getUserInfo()?.email ?: ""
                request.addParam("email", email, false)
                val response: String? = HttpClient.toAwait(request).await()
                // On a null response no countdown runs and the button stays enabled.
                // dismissLoading below runs in both cases.
                if (response != null) {
                    viewBinding.tvSendEmailCode.isEnabled = false
                    // Count down before the code can be sent again
                    lifecycleScope.mainScope {
                        for (second in e_2.b(60, 0)) {
                            viewBinding.tvSendEmailCode.text = i0_2.d("${second}秒")
                            viewBinding.tvSendEmailCode.isSelected = true
                            e_2.a(1000L)
                        }
                        // Once the countdown ends, the button's enabled state, default label and
                        // unselected look are restored.
                        viewBinding.tvSendEmailCode.isEnabled = true
                        viewBinding.tvSendEmailCode.text = getString(R.string.mine_fasongyanzhengma)
                        viewBinding.tvSendEmailCode.isSelected = false
                    }
                }
                dismissLoading()
            }
        }
        ViewUtils.setDelayedClickListener(viewBinding.rbLogout) {
            val code = viewBinding.etEmailCode.text.toString()
            // An empty code only shows a toast and sends no request.
            if (code.isEmpty()) {
                val message: String? = getString(R.string.mine_qingshuruyanzhengma)
                if (message != null) {
                    ToastManager.getInstance().showToast(0, message)
                }
            } else {
                lifecycleScope.mainScope { logoutEmail(code) }
            }
        }
    }
}
