/*
 * Tapping the attached view jumps the fragment's pager to its first page without animation.
 */
package com.frame.mine.page.password

import android.view.View

class FindPasswordPageClickListener(private val fragment: FragmentFindPassword) : View.OnClickListener {

    override fun onClick(v: View?) {
        fragment.viewBinding.viewPage2.setCurrentItem(0, false)
    }
}
