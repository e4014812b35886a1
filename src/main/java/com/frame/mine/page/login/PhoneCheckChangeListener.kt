/*
 * Passes a checkbox state to the phone login view model. The suspend setter runs in the fragment's
 * lifecycleScope, which cancels it on destroy.
 */
package com.frame.mine.page.login

import android.widget.CompoundButton
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class PhoneCheckChangeListener(private val phoneFragment: FragmentLoginPhone):
    CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        phoneFragment.lifecycleScope.launch { phoneFragment.viewModel.setSelectProtocolCoroutine(isChecked) }
    }

}
