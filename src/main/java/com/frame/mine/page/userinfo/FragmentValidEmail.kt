/*
 * Lets the user verify or change their email in two steps: the send button checks the typed
 * address, posts it to get_email_code and runs a countdown, then the confirm button checks the
 * code through MineApi and returns the address to the hosting activity. The email field links the
 * steps, because it is set only when a code is sent.
 */
package com.frame.mine.page.userinfo

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import utils.ResUtils
import com.dorvilin.base.ext.tryLaunch
import com.dorvilin.base.rxhttp.await.awaitOrNull
import com.frame.mine.R
import com.frame.mine.databinding.MineFragmentValidEmailBinding
import com.frame.mine.http.MineApi
import com.frame.plank.datastore.ApiConfig
import com.frame.plank.http.HttpClient
import com.frame.plank.widget.ui.FragmentCommon
import com.google.android.gms.internal.ads.le_2
import viewbinding.FragmentBindingLazy
import app.util2.AppServices
import text.StringUtils
import app.util.ContextUtils
import app.util.ToastManager
import viewext.click
import http.request.BaseRequest
import http.request.HttpMethod
import http.request.PostRequest
import kotlinx.coroutines.delay
import java.util.regex.Pattern

@Route(path = "/mine/FragmentValidEmail")
class FragmentValidEmail : FragmentCommon() {

    //启用ViewBinding
    val viewBinding: MineFragmentValidEmailBinding by FragmentBindingLazy(MineFragmentValidEmailBinding::class) {
        layoutInflater
    }
    /**
     * Holds the address captured at the last send tap and stays empty until then, so confirm
     * refuses to run before a code has been requested.
     */
    private var email: String = ""

    override fun onViewReady() {
        super.onViewReady()
        // A null user info fails this check, so the else branch runs and the field is filled with
        // an empty string.
        if (AppServices.getUserCenterService().getUserInfo()?.isMailVailOk == true) {
            setTitleBarText(getString(R.string.mine_genghuanyouxiang))
            // An already verified user is changing the address, so the field starts blank.
            viewBinding.etEmail.setText("")
        } else {
            setTitleBarText(getString(R.string.mine_valid_email))
            viewBinding.etEmail.setText(AppServices.getUserCenterService().getUserInfo()?.email.orEmpty())
        }
    }

    /**
     * The title set in onViewReady overrides this default.
     */
    override fun getTitleBarTextRes(): Int {
        return R.string.mine_valid_email
    }

    override fun onInitViewClick() {
        viewBinding.tvSendCode.click {
            email = viewBinding.etEmail.text.toString()
            if (StringUtils.isEmpty(email) || StringUtils.isEmpty(email) ||
                !Pattern.compile("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*").matcher(email).matches()
            ) {
                val toast = getString(R.string.mine_email_format_error)
                ToastManager.getInstance().showToast(0, toast.toString())
                return@click
            }
            lifecycleScope.tryLaunch {
                setLoading(true)
                val url = "${ApiConfig.baseUrl()}v1/my/get_email_code"
                val request = PostRequest(url, HttpMethod.POST)
                request.tag = StringUtils.UUID()
                request.addParam("email", email, false)
                // A null result leaves the button enabled and starts no countdown; loading is
                // dismissed either way.
                val resultString = HttpClient.toAwait(request).awaitOrNull()
                if (resultString != null) {
                    viewBinding.tvSendCode.setEnabled(false)
                    // 验证码发送成功后倒计时 60 秒
                    lifecycleScope.tryLaunch {
                        (60 downTo 0).forEach {
                            // Counts from 60 down to 0, so 61 labels are shown about one second
                            // apart before the button is enabled again.
                            viewBinding.tvSendCode.text = ResUtils.getString("${it}秒")
                            viewBinding.tvSendCode.isSelected = true
                            delay(1000)
                        }
                        viewBinding.tvSendCode.setEnabled(true)
                        viewBinding.tvSendCode.setText(R.string.mine_fasongyanzhengma)
                        viewBinding.tvSendCode.isSelected = false
                    }
                }
                // Runs right after the countdown is launched, since that countdown is a separate
                // coroutine and does not hold this one.
                dismissLoading()
            }
        }
        viewBinding.rbOk.click {
            if (email.isEmpty()) {
                ToastManager.getInstance().showToast(0, "请输入邮箱")
                return@click
            }
            // The code is read at tap time, while the address comes from the field captured by the
            // send step, not from the current text.
            val code = viewBinding.etCode.text.toString()
            if (code.isEmpty()) {
                ToastManager.getInstance().showToast(0, "请输入验证码")
                return@click
            }
            lifecycleScope.tryLaunch {
                setLoading(true)
                // On a false result nothing is shown besides dismissing the loading state.
                if (MineApi.verifyEmailCode(email, code)) {
                    le_2.l(this@FragmentValidEmail) {
                        message = getString(R.string.mine_valid_email_success)
                        // Runs when the success message closes: puts the address and a success
                        // extra in the intent, and only sets RESULT_OK and finishes if the
                        // activity is still alive.
                        onCloseCallback = {
                            val act = activity
                            val intent = Intent()
                            if (StringUtils.isNotEmpty("email") && StringUtils.isNotEmpty(email)) {
                                intent.putExtra("email", email)
                            }
                            if (act is Activity && ContextUtils.isActivityAlive(act)) {
                                if (StringUtils.isNotEmpty("IntentBuilder&&SUCCESS") &&
                                    StringUtils.isNotEmpty("IntentBuilder&&SUCCESS")
                                ) {
                                    intent.putExtra("IntentBuilder&&SUCCESS", "IntentBuilder&&SUCCESS")
                                }
                                act.setResult(Activity.RESULT_OK, intent)
                                act.finish()
                            }
                        }
                    }
                }
                dismissLoading()
            }
        }
    }

    val isEnableWrapContent: Boolean
        get() = true

    override fun isShowTitleBarBack(): Boolean {
        return true
    }

    override fun getRootView(): View = viewBinding.root

    override fun isShowTitleBar(): Boolean = true

}
