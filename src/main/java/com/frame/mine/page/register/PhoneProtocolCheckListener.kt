/*
 * Forwards each check-state change of the phone registration protocol box to the view model, which
 * emits it on its protocol flow in its own scope.
 */
package com.frame.mine.page.register

import android.widget.CompoundButton
import androidx.lifecycle.viewModelScope
import com.dorvilin.base.ext.tryLaunch

class PhoneProtocolCheckListener(val fragment: FragmentRegisterUsePhone) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        val viewModel = fragment.viewModelLazy.value
        viewModel.viewModelScope.tryLaunch {
            viewModel.selectProtocolSuspendLambda(isChecked)
        }
    }
}
