/*
 * A click handler that jumps the bind-account ViewPager2 to its second page without animation.
 */
package com.frame.mine.page.login

import android.view.View

class SwitchToSecondTabListener(private val activity: ActivityBindAccount) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.binding.viewPage2.setCurrentItem(1, false)
    }
}
