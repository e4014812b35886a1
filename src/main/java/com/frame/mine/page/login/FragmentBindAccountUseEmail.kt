/*
 * Email page of the bind-account screen. The confirm button first checks the email format and then
 * checks that the password is 6 to 12 characters long. On the first failure it shows a short toast
 * and stops; only when both checks pass does it call bindAccount through lifecycleScope.mainScope.
 * The view model comes from the host activity, so it holds that activity's id and token.
 */
package com.frame.mine.page.login

import android.util.Patterns
import android.view.View
import android.widget.Toast
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.android.billingclient.api.i0_2
import com.dorvilin.base.ext.mainScope
import com.frame.mine.databinding.MineFragmentBindAccountUseEmailBinding
import com.frame.plank.widget.ui.FragmentCommon
import app.util.ToastManager
import viewbinding.FragmentBindingLazy
import viewext.click

/**
 * 邮箱绑定账号
 */
class FragmentBindAccountUseEmail : FragmentCommon() {
    private val binding by FragmentBindingLazy(MineFragmentBindAccountUseEmailBinding::class) { layoutInflater }
    internal val viewModel: BindAccountViewModel by activityViewModels()
    override fun bindRootView(): View {
        return binding.root
    }

    override fun onInitViewClick() {
        binding.rbOk.click {
            val user = binding.etEmail.text.toString()
            val password = binding.etEmailPassword.text.toString()
            // EMAIL_ADDRESS has to match the whole text, so leading or trailing spaces make it
            // fail.
            if (!Patterns.EMAIL_ADDRESS.matcher(user).matches()) {
                ToastManager.getInstance().showToast(Toast.LENGTH_SHORT, i0_2.d("请输入有效的邮箱地址"))
                return@click
            }
            // Both bounds are inclusive and count UTF-16 characters: a length of 5 fails, 6 and 12
            // pass, and 13 fails.
            if (!(password.length >= 6 && password.length <= 12)) {
                ToastManager.getInstance().showToast(
                    Toast.LENGTH_SHORT, i0_2.d(
                        "请输入6到12位密码"
                    )
                )
                return@click
            }
            lifecycleScope.mainScope{
                bindAccount(user, password)
            }
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
