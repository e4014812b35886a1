/*
 * Forwards a checkbox's checked state to the protocol-selection flag in one of two view models,
 * chosen by mode. A mode of 0 means FragmentLoginEmail, and any other value means
 * FragmentRegisterUseEmail.
 */
package com.frame.mine.page.login

import android.widget.CompoundButton
import com.frame.mine.page.register.FragmentRegisterUseEmail
import com.frame.plank.widget.ui.FragmentCommon

class ModeCheckChangeListener(private val fragment: FragmentCommon, private val mode:Int):
    CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {

        // The fragment must match mode, or the cast throws ClassCastException.
        when(mode){

            0 -> {
                (fragment as FragmentLoginEmail).loginViewModel.setSelectProtocolCoroutine(isChecked)
            }

            else -> {
               (fragment as FragmentRegisterUseEmail).viewModel.selectProtocolCoroutine(isChecked)
            }
        }
    }

}
