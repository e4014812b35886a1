/*
 * Drives the email login page: it renders the agreement text with two tappable links, keeps the
 * agreement checkbox in step with the activity-scoped LoginViewModel, and lets Google or
 * email-password sign-in start only while that box is checked. Either sign-in, on success, sets
 * RESULT_OK with a single extra on the host activity and finishes it. Password recovery and
 * registration are opened through route requests, and a finished registration is passed on to a
 * login coroutine.
 */
package com.frame.mine.page.login

import com.android.billingclient.api.f0_2
import android.app.Activity
import android.content.Intent
import android.text.method.LinkMovementMethod
import android.util.Patterns
import android.view.View
import android.view.animation.AnimationUtils
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import viewext.click
import utils.ResUtils
import com.dorvilin.base.ext.tryLaunch
import com.dorvilin.base.ext.flowRepeatWhenCreated
import com.frame.mine.R
import com.frame.mine.databinding.MineFragmentLoginEmailBinding
import com.frame.mine.http.MineApi
import com.frame.plank.widget.ui.FragmentCommon
import app.router.RouteRequest
import span.ContentSpan
import text.StringUtils
import app.util.ContextUtils
import app.util.ToastManager
import viewbinding.FragmentBindingLazy

class FragmentLoginEmail : FragmentCommon() {

    /**
     * The binding is inflated from the fragment's layoutInflater on first access, so
     * getViewBinding and getContentView always share one instance.
     */
    private val binding = FragmentBindingLazy(MineFragmentLoginEmailBinding::class, { layoutInflater })
    /**
     * Scoped to the activity, so the agreement state and the Google client are shared with any
     * other fragment of that activity that uses LoginViewModel.
     */
    private val loginViewModel by activityViewModels<LoginViewModel>()

    fun getViewBinding(): MineFragmentLoginEmailBinding {
        return binding.value
    }

    override fun getContentView(): View {
        return getViewBinding().root
    }

    override fun onInitStart() {
        super.onInitStart()
        // The view itself takes no clicks; LinkMovementMethod on the next line hands taps to the
        // clickable spans instead.
        getViewBinding().tvLoginProtocol.isClickable = false
        getViewBinding().tvLoginProtocol.movementMethod = LinkMovementMethod.getInstance()
        // Four spans are joined in order: the plain lead-in, the first link, a plain comma and the
        // second link.
        f0_2.h(getViewBinding().tvLoginProtocol, true,
            ContentSpan().apply {
                text = getString(R.string.mine_login_protocol_one)
                color = activity().getColor(com.frame.plank.R.color.plank_app_text_h3_color)
            },
            ContentSpan().apply {
                text = getString(R.string.mine_login_protocol_two)
                color = activity().getColor(com.frame.plank.R.color.plank_app_common_color)
                // The link relays the tap to the host activity's view main_title_tv_1 by firing
                // its click listener; if the activity has no such view, the safe call does
                // nothing.
                onClick = {
                    requireActivity().findViewById<View?>(R.id.main_title_tv_1)?.callOnClick()
                }
            },
            ContentSpan().apply {
                text = ","
                color = activity().getColor(com.frame.plank.R.color.plank_app_text_h3_color)
            },
            ContentSpan().apply {
                text = getString(R.string.mine_login_protocol_three)
                color = activity().getColor(com.frame.plank.R.color.plank_app_common_color)
                onClick = {
                    requireActivity().findViewById<View?>(R.id.main_title_tv_2)?.callOnClick()
                }
            },
        )

    }

    override fun onInitEvent() {
        flowRepeatWhenCreated {
            // Each emitted value is pushed into the checkbox, whose change listener below writes
            // it back to the same state, so the box and the view model stay in step.
            loginViewModel.protocolChecked.collect {
                getViewBinding().cBoxProtocol.isChecked = it
            }
        }
    }

    override fun onInitViewClick() {

        getViewBinding().thirdLogin.llGoogle.click({
            // Without agreement, the protocol row shakes, a toast is shown and sign-in is never
            // started.
            if (getViewBinding().cBoxProtocol.isChecked.not()) {
                getViewBinding().llProtocol.startAnimation(AnimationUtils.loadAnimation(activity(), R.anim.mine_login_shake))
                ToastManager.getInstance().showToast(0, getString(R.string.mine_please_agree_login_protocol))
                return@click
            }

            // When the view model holds no Google client, the tap does nothing at all; otherwise
            // the handler reports success through the lambda.
            loginViewModel.googleLoginClient?.let { client -> client.signIn(GoogleSignInHandler(this, { success ->
                if (success) {
                    // Return a success result to the caller and close the page
                    val hostActivity = activity
                    val intent = Intent()
                    // If the fragment is already detached, activity is null and the success result
                    // is dropped without finishing anything.
                    if (hostActivity is Activity && ContextUtils.isActivityAlive(hostActivity)) {
                        if (StringUtils.isNotEmpty("IntentBuilder&&SUCCESS") && StringUtils.isNotEmpty("IntentBuilder&&SUCCESS")) {
                            intent.putExtra("IntentBuilder&&SUCCESS", "IntentBuilder&&SUCCESS")
                        }
                        hostActivity.setResult(Activity.RESULT_OK, intent)
                        hostActivity.finish()
                    }
                }
            }, client)) }
        })

        getViewBinding().cBoxProtocol.setOnCheckedChangeListener { _, isChecked ->
            loginViewModel.protocolChecked.value = isChecked
        }
        // The email login checks run in order (agreement, address format, empty password) and stop
        // at the first failure.
        getViewBinding().rbLogin.click({
            if (!getViewBinding().cBoxProtocol.isChecked) {
                getViewBinding().llProtocol.startAnimation(AnimationUtils.loadAnimation(activity(), R.anim.mine_login_shake))
                ToastManager.getInstance().showToast(0, ResUtils.getString("请先勾选同意后登录"))
                return@click
            }
            val email = getViewBinding().etMail.text.toString()
            val password = getViewBinding().etPassword.text.toString()
            // An empty address also fails this match; the password is only checked for being
            // empty, so a password of spaces passes.
            if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                ToastManager.getInstance().showToast(0, ResUtils.getString("请输入有效的邮箱地址"))
                return@click
            }
            if (password.isEmpty()) {
                ToastManager.getInstance().showToast(0, ResUtils.getString("密码不能为空"))
                return@click
            }

            lifecycleScope.tryLaunch {
                // The loading state is shown before the request and dismissed first thing in its
                // callback, whether the login succeeded or not.
                setLoading(true)
                MineApi.login(email, "", password) {
                    dismissLoading()
                    if (it) {
                        // Return a success result to the caller and close the page
                        val hostActivity = activity
                        val intent = Intent()
                        if (hostActivity is Activity && ContextUtils.isActivityAlive(hostActivity)) {
                            if (StringUtils.isNotEmpty("IntentBuilder&&SUCCESS") && StringUtils.isNotEmpty("IntentBuilder&&SUCCESS")) {
                                intent.putExtra("IntentBuilder&&SUCCESS", "IntentBuilder&&SUCCESS")
                            }
                            hostActivity.setResult(Activity.RESULT_OK, intent)
                            hostActivity.finish()
                        }
                    }
                }
            }

        })

        getViewBinding().tvForgetPassword.click({
            // Passes the recovery fragment's path under KEY_FRAGMENT and marks the flow with type
            // "email".
            RouteRequest.fromUri("/plank/bind_fragment").apply {
                withString("KEY_FRAGMENT", "/mine/FragmentFindPassword")
                withInt(Int.MIN_VALUE, "KEY_EXTRA")
                withString("type", "email")
            }.navigate(null, null)
        })

        getViewBinding().tvRegister.click({
            RouteRequest.fromUri("/mine/Register").apply {
                withInt(Int.MIN_VALUE, "KEY_EXTRA")
            }.navigateAsync(requireActivity()) { result ->
                // A registration hands back its account, which is logged in at once.
                val data = result.data
                // A login is started only when the result carries all its extras; a type of
                // "phone" uses the phone, phoneCode and password extras, and any other type,
                // including a missing one, uses email and password.
                if (result.hasAllExtras()) lifecycleScope.tryLaunch {
                    if (data.getStringExtra("type") == "phone") {
                        emailAutoLoginCoroutine(this@FragmentLoginEmail, data.getStringExtra("phone"), data.getStringExtra("phoneCode"), data.getStringExtra("password"))
                    } else {
                        emailPasswordLoginCoroutine(this@FragmentLoginEmail, data.getStringExtra("email"), data.getStringExtra("password"))
                    }
                }
            }
        })

    }
}
