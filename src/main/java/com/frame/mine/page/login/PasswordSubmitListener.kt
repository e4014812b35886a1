/*
 * Validates the two password fields when the confirm button is tapped. If the first is non-empty
 * and both match, it launches fragment.submitPassword in the fragment's lifecycle scope.
 */
package com.frame.mine.page.login

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.util.ToastManager
import com.dorvilin.base.ext.mainScope
import com.frame.mine.R
import text.StringUtils

class PasswordSubmitListener(
    private val fragment: FragmentSetPassword
) : View.OnClickListener {

    override fun onClick(v: View) {
        // Disabled first to block repeated taps. Each rejected case re-enables it, while the
        // success path leaves it disabled.
        fragment.viewBinding.rbOk.isEnabled = false
        val enterPsw = fragment.viewBinding.etPassword.text.toString()
        val enterPswAgain = fragment.viewBinding.etPasswordAgain.text.toString()
        if (enterPsw.isEmpty()) {
            ToastManager.getInstance().showToast(0, fragment.getString(R.string.mine_please_input_new_password))
            fragment.viewBinding.rbOk.isEnabled = true
            return
        }
        // Reached only with a non-empty first entry. For example, "abc" against "abd" shows this
        // toast and re-enables the button.
        if (!StringUtils.isEqual(enterPsw, enterPswAgain)) {
            ToastManager.getInstance().showToast(0, fragment.getString(R.string.mine_old_password_dont_equal_the_new))
            fragment.viewBinding.rbOk.isEnabled = true
            return
        }
        fragment.lifecycleScope.mainScope { fragment.submitPassword(enterPsw) }
    }


}
