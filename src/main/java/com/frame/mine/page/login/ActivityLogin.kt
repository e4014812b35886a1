/*
 * Shows a login screen where email (page 0) and phone (page 1) fragments sit in a ViewPager2 with
 * swiping turned off. A text button on the title bar switches between the two pages. A
 * GoogleLoginClient is created during init and stored in the activity-scoped LoginViewModel, and
 * activity results are forwarded to it.
 */
package com.frame.mine.page.login

import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import com.alibaba.android.arouter.facade.annotation.Route
import com.frame.mine.R
import com.frame.mine.databinding.MineActivityLoginBinding
import com.frame.plank.widget.ui.ActivityCommon
import com.frame.plank.widget.ui.FragmentViewPage2
import viewbinding.ActivityBindingLazy

/**
 * 登录界面
 */
@Route(path = "/mine/Login")
class ActivityLogin : ActivityCommon() {
    private val binding by ActivityBindingLazy(MineActivityLoginBinding::class) { layoutInflater }
    private val viewModel: LoginViewModel by viewModels()

    override fun bindRootView(): View {
        return binding.root
    }

    override fun isShowTitleBar(): Boolean {
        return true
    }

    override fun isShowTitleBarBack(): Boolean {
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The safe call skips forwarding if no client has been set.
        viewModel.googleLoginClient?.handleActivityResult(requestCode, resultCode, data)
    }

    override fun onInitStart() {
        super.onInitStart()
        viewModel.googleLoginClient = GoogleLoginClient(this)
        simpleTitleBar?.apply {
            // The right-hand text also holds state: it names the page the button will show next.
            // It starts as phone login while page 0, the email page, is visible.
            addTextView(text = this@ActivityLogin.getString(R.string.mine_phone_login)) {
                // The direction is chosen by comparing the current label with the localized
                // strings. If the text matches neither string, a tap does nothing.
                if (this@ActivityLogin.getString(R.string.mine_email_login) == this@ActivityLogin.simpleTitleBar?.rightText?.text?.toString()) {
                    // Passing false jumps straight to the page without the scroll animation.
                    this@ActivityLogin.binding.viewPage2.setCurrentItem(0, false)
                    this@ActivityLogin.simpleTitleBar?.rightText?.setText(R.string.mine_phone_login)
                } else if (this@ActivityLogin.getString(R.string.mine_phone_login) == this@ActivityLogin.simpleTitleBar?.rightText?.text?.toString()) {
                    this@ActivityLogin.binding.viewPage2.setCurrentItem(1, false)
                    this@ActivityLogin.simpleTitleBar?.rightText?.setText(R.string.mine_email_login)
                }
            }
        }
        // Page 0 is email and page 1 is phone, which matches the indices the title button uses.
        FragmentViewPage2.Builder(this).apply {
            addPage(FragmentLoginEmail::class.java, null)
            addPage(FragmentLoginPhone::class.java, null)
            attach(binding.viewPage2)
        }
        //禁止滑动切换
        binding.viewPage2.isUserInputEnabled = false
    }
}
