/*
 * Checks the change-password form when the confirm button is tapped. If the old password and new
 * password are filled in and the new one matches its repeat, it starts the fragment's
 * ChangePasswordRequest in a coroutine under the fragment's lifecycleScope.
 */
package com.frame.mine.page.password

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.dorvilin.base.ext.mainScope
import com.frame.mine.R
import app.util.ToastManager
import text.StringUtils

class ChangePasswordClickListener(private val fragment: FragmentChangePassword) : View.OnClickListener {

    override fun onClick(v: View?) {
        // The button is disabled before checking so repeated taps cannot start a second request.
        // Each failed check below turns it back on, while the request path leaves it off.
        fragment.viewBinding.rbOk.isEnabled = false
        val oldPassword = fragment.viewBinding.etOldPassword.text.toString()
        val password = fragment.viewBinding.etPassword.text.toString()
        val repassword = fragment.viewBinding.etPasswordAgain.text.toString()
        if (oldPassword.isEmpty()) {
            ToastManager.getInstance().showToast(0, fragment.getString(R.string.mine_please_input_old_password))
            fragment.viewBinding.rbOk.isEnabled = true
        } else if (password.isEmpty()) {
            ToastManager.getInstance().showToast(0, fragment.getString(R.string.mine_please_input_new_password))
            fragment.viewBinding.rbOk.isEnabled = true
        } else if (!StringUtils.isEqual(password, repassword)) {
            ToastManager.getInstance().showToast(0, fragment.getString(R.string.mine_old_password_dont_equal_the_new))
            fragment.viewBinding.rbOk.isEnabled = true
        } else {
            fragment.lifecycleScope.mainScope { fragment.ChangePasswordRequest(oldPassword, password) }
        }
    }
}
