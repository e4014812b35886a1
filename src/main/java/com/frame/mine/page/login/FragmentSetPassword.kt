/*
 * A routed screen where the user sets a login password for the email passed in its arguments.
 * Submitting first sets the password and caches the returned user token. It then confirms the
 * account using the token and account id from the arguments. Only when both steps succeed is the
 * token returned to the host activity, which is then finished. Either failure dismisses loading
 * and re-enables the confirm button so the user can try again.
 */
package com.frame.mine.page.login

import android.app.Activity
import android.content.Intent
import android.view.View
import viewbinding.FragmentBindingLazy
import com.alibaba.android.arouter.facade.annotation.Route
import com.dorvilin.base.rxhttp.await.await
import com.frame.mine.R
import com.frame.mine.databinding.MineFragmentSetPasswordBinding
import com.frame.mine.http.MineApi
import com.frame.plank.datastore.PlankCacheConfig
import com.frame.plank.widget.ui.FragmentCommon
import text.StringUtils
import app.util.ContextUtils

@Route(path = "/mine/FragmentSetPassword")
class FragmentSetPassword : FragmentCommon() {
    companion object {
        const val DEFAULT_INDEX = 0
    }

    val viewBinding by FragmentBindingLazy(MineFragmentSetPasswordBinding::class) { layoutInflater }
    /**
     * Each argument falls back to an empty string when absent, so the requests below never receive
     * null.
     */
    private val accountId by lazy {
        arguments?.getString("id").orEmpty()
    }
    private val token by lazy {
        arguments?.getString("token").orEmpty()
    }

    private val email by lazy {
        arguments?.getString("email").orEmpty()
    }

    override fun onInitStart() {
        super.onInitStart()
        // The listener is built on this fragment, which gives it access to submitPassword.
        viewBinding.rbOk.setOnClickListener(PasswordSubmitListener(this))
    }

    override fun getTitleBarTextRes(): Int {
        return R.string.mine_shezhidenglumima
    }

    override fun isShowTitleBar(): Boolean {
        return true
    }

    override fun isShowTitleBarBack(): Boolean {
        return true
    }

    override fun bindRootView(): View {
        return viewBinding.root
    }

    suspend fun submitPassword(password: String) {
        setLoading(false)
        // No error block is passed here, so a null token is the only failure handled on this step.
        val userToken = MineApi.setPassword(email, password).await()
        if (userToken == null) {
            dismissLoading()
            showSubmitError()
        } else {
            // 设置 token
            PlankCacheConfig.setUserToken(userToken)
            // Confirmation uses the page's token and account id rather than the new user token.
            // The new token is already cached by this point, even if confirmation fails.
            val result = MineApi.confirmUserToken(token, accountId)
            if (result) {
                dismissLoading()
                val hostActivity = activity
                val intent = Intent()
                if (StringUtils.isNotEmpty("userToken")) {
                    intent.putExtra("userToken", userToken)
                }
                if (hostActivity is Activity && ContextUtils.isActivityAlive(hostActivity)) {
                    if (StringUtils.isNotEmpty("IntentBuilder&&SUCCESS") && StringUtils.isNotEmpty("IntentBuilder&&SUCCESS")) {
                        intent.putExtra("IntentBuilder&&SUCCESS", "IntentBuilder&&SUCCESS")
                    }
                    // -1 is Activity.RESULT_OK; the token extra and the success marker travel with
                    // it.
                    hostActivity.setResult(-1, intent)
                    hostActivity.finish()
                }
            } else {
                dismissLoading()
                showSubmitError()
            }
        }
    }

    /** A failed submit (its message is shown by the request's error handler) lets the user try again. */
    private fun showSubmitError() {
        viewBinding.rbOk.isEnabled = true
    }
}
