/*
 * A click returns the activity's ViewPager2 to page 0 without a scroll animation.
 */
package com.frame.mine.page.register

import android.view.View

class TabResetClickListener(val activity: ActivityRegister) : View.OnClickListener {

    override fun onClick(v: View?) {
        activity.viewBinding.viewPage2.setCurrentItem(0, false)
    }
}
