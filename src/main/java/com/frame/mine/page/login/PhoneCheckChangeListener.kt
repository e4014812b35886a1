package com.frame.mine.page.login

import android.widget.CompoundButton

/**
 * Passes every checkbox change straight to the phone view model's protocol flag.
 */
class PhoneCheckChangeListener(private val phoneFragment: FragmentLoginPhone):
    CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        phoneFragment.viewModel.setSelectProtocolCoroutine(isChecked)
    }

}
