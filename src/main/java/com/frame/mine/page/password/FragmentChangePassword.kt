/*
 * Lets the user change the login password: once the page is first visible, the confirm button rbOk
 * gets its click listener, and ChangePasswordRequest sends the old and new password to the server
 * behind a loading dialog. A non-null result shows a success toast and closes the hosting
 * activity. A failed request re-enables rbOk and passes the error to the global handler.
 */
package com.frame.mine.page.password

import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.dorvilin.base.rxhttp.await.await
import com.frame.mine.R
import com.frame.mine.databinding.MineFragmentChangePasswordBinding
import com.frame.plank.datastore.ApiConfig
import com.frame.plank.http.HttpClient
import com.frame.plank.widget.ui.FragmentCommon
import app.util.ToastManager
import text.StringUtils
import viewbinding.FragmentBindingLazy
import errors.GlobalErrorHandler
import http.request.HttpMethod
import http.request.PostRequest

/**
 * 修改密码.
 *
 */
@Route(path = "/mine/FragmentChangePassword")
class FragmentChangePassword : FragmentCommon() {

    val viewBinding by FragmentBindingLazy(MineFragmentChangePasswordBinding::class) { layoutInflater }

    override fun getContentView(): View = viewBinding.root

    override fun onFirstUserVisible() {
        super.onFirstUserVisible()
        viewBinding.rbOk.setOnClickListener(ChangePasswordClickListener(this))
    }

    /**
     * Null passwords are sent as empty strings. newPwd fills both password_new and repassword_new,
     * so any check that the two entries match has to happen before this call.
     */
    suspend fun ChangePasswordRequest(oldPwd: String?, newPwd: String?) {

        showLoadingCancelable(getString(R.string.mine_xiugaizhong), false)

        val await = HttpClient.toAwait(
            PostRequest(ApiConfig.baseUrl() + "v1/password", HttpMethod.POST)
                .apply { tag = StringUtils.UUID() }
                .addParam("password", if (oldPwd == null) "" else oldPwd, false)
                .addParam("password_new", if (newPwd == null) "" else newPwd, false)
                .addParam("repassword_new", if (newPwd == null) "" else newPwd, false)
        ).await {
            // 请求失败时恢复按钮
            viewBinding.rbOk.isEnabled = true
            GlobalErrorHandler.errorHandler?.invoke(it)
        }

        if (await != null) {
            ToastManager.getInstance().showIconToast(getString(R.string.mine_change_password_success).toString())
            activity?.finish()
        }
        // Runs on both the success path and the null-result path, so the loading dialog is closed
        // either way.
        dismissLoading()
    }

    override fun getTitleBarTextRes(): Int = R.string.mine_xiugaidenglumima

    override fun isShowTitleBar(): Boolean = true

    override fun isShowTitleBarBack(): Boolean = true


}
