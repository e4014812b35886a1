/*
 * Click listener whose action depends on kind. With 0 it runs the user-condition check on a
 * FragmentFindRecommendDetail with its DetailCallback. With any other kind it switches a
 * FragmentFindPassword's viewPage2 to page 1 without smooth scrolling. A host of the wrong type
 * makes the cast throw.
 */
package com.book.find.page.recommend

import android.view.View
import com.frame.mine.page.password.FragmentFindPassword
import com.frame.plank.widget.ui.FragmentCommon
import app.util2.AppServices.getUserCenterService

class TabClickListener(private val kind: Int, private val host: FragmentCommon) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val frg = host as FragmentFindRecommendDetail
                getUserCenterService().checkUserCondition(frg, FragmentFindRecommendDetail.DetailCallback(frg))
            }
            else -> {
                val frg = host as FragmentFindPassword
                frg.viewBinding.viewPage2.setCurrentItem(1, false)
            }
        }
    }
}
