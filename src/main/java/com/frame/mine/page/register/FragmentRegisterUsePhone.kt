/*
 * Runs the phone-number registration screen: the user enters a number, requests an SMS code, and
 * submits the form after local checks. The fragment shares RegisterViewModel with its host
 * activity and mirrors that model's protocol state into the agreement checkbox. The dialing code
 * starts as 86, can be replaced by the result of the phone-code picker, and is shown with a
 * leading plus. It is also sent with the SMS request. A successful request locks the send button
 * during a countdown, while the register button checks agreement and then each field before
 * handing off.
 */
package com.frame.mine.page.register

import com.android.billingclient.api.f0_2
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.animation.AnimationUtils
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.util2.AppServices
import viewext.click
import com.android.billingclient.api.i0_2
import kotlinx.coroutines.launch
import com.dorvilin.base.ext.tryLaunch
import com.dorvilin.base.rxhttp.await.awaitOrNull
import com.frame.mine.R
import com.frame.mine.databinding.MineFragmentRegisterUsePhoneBinding
import com.frame.plank.R as PlankR
import com.frame.plank.datastore.ApiConfig
import com.frame.plank.http.HttpClient
import com.frame.plank.widget.ui.FragmentCommon
import kotlinx.coroutines.delay
import http.request.HttpMethod
import http.request.PostRequest
import span.ContentSpan
import app.util.ToastManager
import text.StringUtils.UUID
import viewbinding.FragmentBindingLazy
import com.dorvilin.base.ext.flowRepeatWhenCreated

class FragmentRegisterUsePhone : FragmentCommon() {

    /*viewBinding*/
    private val viewBinding: MineFragmentRegisterUsePhoneBinding by FragmentBindingLazy(MineFragmentRegisterUsePhoneBinding::class) { layoutInflater }

    /*vm*/
    val viewModelLazy = activityViewModels<RegisterViewModel>()
    /**
     * activityViewModels scopes the model to the host activity, so every fragment of that activity
     * that asks for RegisterViewModel gets the same instance and the same protocol state.
     */
    private val viewModel: RegisterViewModel by viewModelLazy

    /*phone*/internal var phoneCode = "86"

    override fun onInitStart() {
        super.onInitStart()

        //login protocol
        viewBinding.tvLoginProtocol.isClickable = false
        // Without a LinkMovementMethod, the clickable spans in this TextView would not receive
        // taps.
        viewBinding.tvLoginProtocol.movementMethod = LinkMovementMethod.getInstance()
        // The four spans are passed in reading order: plain text, a linked part, a comma, and a
        // second linked part. Only the two linked parts use the common color and carry an onClick.
        f0_2.h(
            viewBinding.tvLoginProtocol, true,
            ContentSpan().apply {
                text = getString(R.string.mine_login_protocol_one)
                color = activity().getColor(PlankR.color.plank_app_text_h3_color)
            },
            ContentSpan().apply {
                text = getString(R.string.mine_login_protocol_two)
                color = activity().getColor(PlankR.color.plank_app_common_color)
                onClick = {
                    phoneProtocolTwoSuspendLambda()
                }
            },
            ContentSpan().apply {
                text = ","
                color = activity().getColor(PlankR.color.plank_app_text_h3_color)
            },
            ContentSpan().apply {
                text = getString(R.string.mine_login_protocol_three)
                color = activity().getColor(PlankR.color.plank_app_common_color)
                onClick = {
                    phoneProtocolThreeSuspendLambda()
                }
            },
        )

        //phone code
        viewBinding.tvPhoneCode.text = "+${phoneCode}"
    }

    override fun onInitEvent() {
        // Each value the shared protocol flow emits overwrites the checkbox. A change made
        // elsewhere in the activity therefore shows up here.
        flowRepeatWhenCreated {
            viewModel.protocolFlow.collect {
                viewBinding.cBoxProtocol.isChecked = it
            }
        }
    }

    override fun onInitViewClick() {
        viewBinding.cBoxProtocol.setOnCheckedChangeListener(PhoneProtocolCheckListener(this))
        viewBinding.tvSendSmsCode.click(2000) {
            val phone = viewBinding.etPhone.text.toString()
            // An empty number only shows a toast, and no request is made.
            if (phone.isEmpty()) {
                ToastManager.getInstance().showToast(0, getString(R.string.mine_please_input_phone_number))
                return@click
            }
            lifecycleScope.tryLaunch {
                setLoading(true)
                // request an sms code for registration
                val url = ApiConfig.baseUrl() + "v2/my/get_phone_code"
                val request = PostRequest(url, HttpMethod.POST)
                // Every request gets a freshly generated UUID as its tag.
                request.tag = UUID()
                request.addParam("phone", phone, false)
                val str = HttpClient.toAwait(
                    request.addParam("type", "register", false).addParam("phone_code", phoneCode, false)
                ).awaitOrNull()
                // A null result leaves the button enabled and skips the countdown, so the user can
                // ask again at once.
                if (str != null) {
                    // Disabling the button blocks a second code request while the countdown runs.
                    viewBinding.tvSendSmsCode.isEnabled = false
                    // The countdown runs in its own coroutine. Because of that, the outer block
                    // reaches dismissLoading right away instead of waiting out the timer.
                    lifecycleScope.tryLaunch {
                        // The range is inclusive: 60 down to 0 is 61 ticks, each followed by a
                        // one-second delay. The button is re-enabled about 61 seconds later.
                        for (second in 60 downTo 0) {
                            viewBinding.tvSendSmsCode.text = i0_2.d("${second}\u79d2")
                            viewBinding.tvSendSmsCode.isSelected = true
                            delay(1000)
                        }
                        viewBinding.tvSendSmsCode.isEnabled = true
                        viewBinding.tvSendSmsCode.text = getString(R.string.mine_fasongyanzhengma)
                        viewBinding.tvSendSmsCode.isSelected = false
                    }
                }
                dismissLoading()
            }
        }

        viewBinding.llPhoneCode.click {
            AppServices.buildSelectPhoneCodeRoute().navigateAsync(activity) { result ->
                if (result.hasAllExtras("code")) {
                    // The picker result is only applied when it carries a "code" extra. A null
                    // value there falls back to 86.
                    phoneCode = result.data.getStringExtra("code") ?: "86"
                    viewBinding.tvPhoneCode.text = "+${phoneCode}"
                }
            }
        }

        viewBinding.rbRegister.click {
            // Agreement is checked before any field. Without it, the protocol row shakes and a
            // toast appears.
            if (!viewBinding.cBoxProtocol.isChecked) {
                viewBinding.llProtocol.startAnimation(
                    AnimationUtils.loadAnimation(
                        activity(),
                        R.anim.mine_login_shake
                    )
                )
                ToastManager.getInstance().showToast(0, getString(R.string.mine_please_agree_login_protocol))
                return@click
            }
            viewBinding.apply {
                val phone = etPhone.text.toString()
                val code = etSmsCode.text.toString()
                val pwd = etPhonePassword.text.toString()
                val rePwd = etPhoneRePassword.text.toString()
                val inviteCode = etInviteCode.text.toString()
                // The first failing check shows its toast, and later checks are skipped. For
                // example, a filled phone and code with password "abc12" stops at the length rule,
                // because 5 is outside 6..12.
                when {
                    phone.isEmpty() -> {
                        ToastManager.getInstance().showToast(0, getString(R.string.mine_please_input_phone_number))
                    }
                    code.isEmpty() -> {
                        ToastManager.getInstance().showToast(0, getString(R.string.mine_qingshuruyanzhengma))
                    }
                    pwd.length !in 6..12 -> {
                        ToastManager.getInstance().showToast(0, getString(R.string.mine_qingshurumima_register))
                    }
                    // This check compares the password with its repeat field, whatever the toast's
                    // wording says.
                    pwd != rePwd -> {
                        ToastManager.getInstance().showToast(0, getString(R.string.mine_old_password_dont_equal_the_new))
                    }
                    else -> {
                        // Registration only starts when every check passes. The invite code is
                        // passed as typed, even if it is empty.
                        phoneRegisterSuspendLambda(phone, pwd, code, inviteCode)
                    }
                }
            }
        }
    }

    override fun getRootView(): View {
        return viewBinding.root
    }
}
