/*
 * Builds the email registration form: a protocol line with clickable links, an agreement checkbox,
 * and email, password, repeat-password and invite-code fields. The agreement state lives in a
 * RegisterViewModel held by the host activity. Checkbox toggles are written into it, and its
 * protocolFlow is collected back into the checkbox. Pressing register checks agreement, email
 * format, password length and the repeat match in that order, stopping at the first failure with a
 * toast. Only when all pass is emailRegisterSuspendLambda called.
 */
package com.frame.mine.page.register

import com.android.billingclient.api.f0_2
import android.text.method.LinkMovementMethod
import android.util.Patterns
import android.view.View
import android.view.animation.AnimationUtils
import androidx.core.content.ContextCompat
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.lifecycleScope
import viewbinding.FragmentBindingLazy
import com.android.billingclient.api.i0_2
import kotlinx.coroutines.launch
import com.dorvilin.base.ext.flowRepeatWhenCreated
import com.frame.mine.R
import com.frame.mine.databinding.MineFragmentRegisterUseEmailBinding
import com.frame.plank.widget.ui.FragmentCommon
import span.ContentSpan
import app.util.ToastManager
import viewext.click
import com.frame.plank.R as PlankR

class FragmentRegisterUseEmail : FragmentCommon() {

    companion object {
        // 最小输入密码长度
        private const val MIN_INPUT_PASSWORD_LENGTH = 6

        // 输入密码长度上限（不含）
        private const val MAX_INPUT_PASSWORD_LENGTH = 13
    }

     private val viewBindingLazy = FragmentBindingLazy(MineFragmentRegisterUseEmailBinding::class) { layoutInflater }

     val viewBinding: MineFragmentRegisterUseEmailBinding
        get() = viewBindingLazy.value

    /**
     * 视图模型实例
     *
     */
    private val viewModelLazy = createViewModelLazy(RegisterViewModel::class, {

        requireActivity().viewModelStore

    }, {

        requireActivity().defaultViewModelProviderFactory
    })

    /**
     * 初始化视图
     *
     */
    override fun onInitStart() {
        super.onInitStart()

        viewBinding.tvLoginProtocol.isClickable = false
        // LinkMovementMethod lets click-enabled spans in the text receive touches.
        viewBinding.tvLoginProtocol.movementMethod = LinkMovementMethod.getInstance()
        // Four spans in order: lead text, first link, a comma, second link; the link pieces use
        // the common color and carry onClick handlers, the rest use the h3 text color.
        f0_2.h(viewBinding.tvLoginProtocol, true,
            *arrayOf(

                ContentSpan().apply {
                    text = getString(R.string.mine_login_protocol_one)
                    color = ContextCompat.getColor(activity(), PlankR.color.plank_app_text_h3_color)
                },

                ContentSpan().apply {
                    text = getString(R.string.mine_login_protocol_two)
                    color = ContextCompat.getColor(activity(), PlankR.color.plank_app_common_color)

                    onClick = {
                        emailProtocolTwoSuspendLambda()
                    }
                },

                ContentSpan().apply {
                    text = ","
                    color = ContextCompat.getColor(activity(), PlankR.color.plank_app_text_h3_color)
                },

                ContentSpan().apply {
                    text = getString(R.string.mine_login_protocol_three)
                    color = ContextCompat.getColor(activity(), PlankR.color.plank_app_common_color)

                    onClick = {
                        emailProtocolThreeSuspendLambda()
                    }
                }
            )
        )
    }

    /**
     * 初始化事件
     *
     */
    override fun onInitEvent() {

        // Setting isChecked to a new value fires the listener set in onInitViewClick, which writes
        // that same value back to the view model.
        flowRepeatWhenCreated {

            viewModelLazy.value.protocolFlow
                .collect {

                    viewBinding.cBoxProtocol.isChecked = it
                }
        }
    }

    /**
     * 初始化点击事件
     *
     */
    override fun onInitViewClick() {

        // Pushes every user toggle into the view model so the collector and any other holder of it
        // see the same state.
        viewBinding.cBoxProtocol.setOnCheckedChangeListener { _, isChecked ->
            viewModelLazy.value.protocolFlowLazy.value.value = isChecked
        }

        viewBinding.rbRegister.click {

            // 是否同意协议
            if (!viewBinding.cBoxProtocol.isChecked) {
                // 抖动协议布局
                viewBinding.llProtocol.startAnimation(
                    AnimationUtils.loadAnimation(activity(),
                        R.anim.mine_login_shake
                    )
                )

                ToastManager.getInstance().showToast(0, i0_2.d("请先勾选同意后登录"))
                return@click
            }

            val emailAddress = viewBinding.etEmail.text.toString()
            val emailPassword = viewBinding.etEmailPassword.text.toString()
            val emailRePassword = viewBinding.etEmailRePassword.text.toString()
            val inviteCode = viewBinding.etInviteCode.text.toString()

            // Uses the platform email pattern; an empty field fails here.
            if (!Patterns.EMAIL_ADDRESS.matcher(emailAddress).matches()) {
                ToastManager.getInstance().showToast(0, i0_2.d("请输入有效的邮箱地址"))
                return@click
            }

            // The range is 6 until 13, so 6 to 12 characters pass: 12 passes, 13 fails. The toast
            // shows 6 and 12.
            if (emailPassword.length !in MIN_INPUT_PASSWORD_LENGTH until MAX_INPUT_PASSWORD_LENGTH) {
                ToastManager.getInstance().showToast(0, i0_2.d("请输入${MIN_INPUT_PASSWORD_LENGTH}到${MAX_INPUT_PASSWORD_LENGTH - 1}位密码"))
                return@click
            }

            // Runs after the length check, so the repeat is compared only against a password of
            // valid length.
            if (emailPassword != emailRePassword) {
                ToastManager.getInstance().showToast(0, i0_2.d("两次密码输入不同"))
                return@click
            }

            // The invite code is passed unchecked and may be empty.
            emailRegisterSuspendLambda(emailAddress, emailPassword, inviteCode)
        }
    }

    override fun bindRootView(): View {

        return viewBinding.root
    }
}
