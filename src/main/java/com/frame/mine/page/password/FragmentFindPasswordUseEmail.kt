/*
 * Recovers the password by email in two steps. One button asks the server to mail a verification
 * code and then locks itself behind a countdown. The confirm button validates the form before
 * calling findEmailPassword with the code and new password. Both buttons use delayed click
 * listeners, and network work runs in coroutines on the fragment's lifecycleScope.
 */
package com.frame.mine.page.password

import android.util.Patterns
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.util.ToastManager
import utils.ResUtils
import com.dorvilin.base.ext.mainScope
import com.dorvilin.base.rxhttp.await.await
import com.frame.mine.databinding.MineFragmentFindPasswordUseEmailBinding
import com.frame.plank.datastore.ApiConfig
import com.frame.plank.http.HttpClient
import com.frame.plank.widget.ui.FragmentCommon
import text.StringUtils
import app.util3.ViewUtils
import viewbinding.FragmentBindingLazy
import errors.GlobalErrorHandler
import kotlinx.coroutines.delay
import http.request.HttpMethod
import http.request.PostRequest

class FragmentFindPasswordUseEmail : FragmentCommon() {
    val viewBinding by FragmentBindingLazy(MineFragmentFindPasswordUseEmailBinding::class) { layoutInflater }

    override fun getContentView(): View = viewBinding.root

    override fun onInitViewClick() {
        ViewUtils.setDelayedClickListener(viewBinding.tvSendEmailCode) {
            val email = viewBinding.etEmail.text.toString()
            // Only emptiness is checked here; the email format is checked only on confirm.
            if (email.isEmpty()) {
                ToastManager.getInstance().showToast(0, ResUtils.getString("请输入邮箱"))
                return@setDelayedClickListener
            }

            lifecycleScope.mainScope {
                setLoading(true)
                val await = HttpClient.toAwait(
                    PostRequest(ApiConfig.baseUrl() + "v1/password/get_email_code", HttpMethod.POST)
                        .apply { tag = StringUtils.UUID() }
                        .addParam("email", email, false)
                ).await {
                    GlobalErrorHandler.errorHandler?.invoke(it)
                }

                // A null result means the request did not succeed, so the button stays enabled and
                // no countdown starts.
                if (await != null) {
                    viewBinding.tvSendEmailCode.isEnabled = false

                    // 倒计时
                    lifecycleScope.mainScope {
                        // Counts from 60 down to 0 inclusive, 61 ticks one second apart, so the
                        // button stays disabled about 61 seconds before its label and state are
                        // restored.
                        for (i in 60 downTo 0) {
                            viewBinding.tvSendEmailCode.setText(ResUtils.getString("${i}秒"))
                            viewBinding.tvSendEmailCode.isSelected = true
                            delay(1000)
                        }
                        viewBinding.tvSendEmailCode.isEnabled = true
                        viewBinding.tvSendEmailCode.setText(ResUtils.getString("发送验证码"))
                        viewBinding.tvSendEmailCode.isSelected = false
                    }
                }
                dismissLoading()
            }


        }

        // The checks run in order: email format, code, new password, then re-entry match. The
        // first failure shows its toast and stops. The 2000L argument is passed to the delayed
        // click listener.
        ViewUtils.setDelayedClickListener(viewBinding.rbOk, 2000L) {
            if (!Patterns.EMAIL_ADDRESS.matcher(viewBinding.etEmail.text.toString()).matches()) {
                ToastManager.getInstance().showToast(0, ResUtils.getString("请输入有效的邮箱地址"))
                return@setDelayedClickListener
            }

            val etEmailPassword = viewBinding.etEmailPassword.text.toString()
            val etEmailRePassword = viewBinding.etEmailRePassword.text.toString()
            val code = viewBinding.etEmailCode.text.toString()

            if (code.isEmpty()) {
                ToastManager.getInstance().showToast(0, ResUtils.getString("请输入验证码"))
                return@setDelayedClickListener
            }

            if (etEmailPassword.isEmpty()) {
                ToastManager.getInstance().showToast(0, ResUtils.getString("请输入新密码"))
                return@setDelayedClickListener
            }

            if (!StringUtils.isEqual(etEmailPassword, etEmailRePassword)) {
                ToastManager.getInstance().showToast(0, ResUtils.getString("两次密码不一致"))
                return@setDelayedClickListener
            }
            lifecycleScope.mainScope {
                findEmailPassword(code, etEmailPassword)
            }
        }
    }


}
