/*
 * Selects a pager page by index. Index 0 targets an ActivityBindAccount and any other index
 * targets an ActivityRegister's second page. A mismatched activity type throws ClassCastException.
 */
package com.frame.mine.page.login

import android.view.View
import com.frame.mine.page.register.ActivityRegister
import com.frame.plank.widget.ui.ActivityCommon

class TabSwitchListener(private val common: ActivityCommon, private val index: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (index) {
            0 -> {
                (common as ActivityBindAccount).binding.viewPage2.setCurrentItem(0, false)
            }

            else -> {
                (common as ActivityRegister).viewBinding.viewPage2.setCurrentItem(1, false)
            }
        }
    }
}
