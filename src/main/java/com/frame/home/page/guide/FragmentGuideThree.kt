/*
 * Shows the third guide page as one image, first shrinking the oversized dimension of its view to
 * match a 962:1160 width-to-height ratio. The sizes are read in a posted runnable, because a view
 * that is not yet laid out reports 0.
 */
package com.frame.home.page.guide

import android.view.View
import common.isAlive
import viewext.setHeight
import viewext.setWidth
import com.frame.home.R
import com.frame.home.databinding.HomeFragmentGuideThreeBinding
import com.frame.plank.widget.ui.FragmentCommon
import viewbinding.FragmentBindingLazy

class FragmentGuideThree : FragmentCommon() {
    companion object {
        const val PAGE_INDEX = 0
    }

    val binding by FragmentBindingLazy(HomeFragmentGuideThreeBinding::class) { layoutInflater }

    override fun bindRootView(): View {
        return binding.root
    }

    override fun onInitStart() {
        super.onInitStart()

        binding.ivImg.post {
            // When activity.isAlive() is false the resize is skipped, but the image below is still
            // set.
            if (activity.isAlive()) {
                val width = binding.ivImg.width
                // Cross-multiplied ratio test. Example: width 500 and height 700 gives 673400 >
                // 580000, so the height becomes 500*1160/962 = 602 (integer division).
                if (binding.ivImg.height * 962 > width * 1160) {
                    binding.ivImg.setHeight(width * 1160 / 962)
                } else {
                    // The new width is at most the measured one; when both sizes are 0, the width
                    // is set to 0.
                    binding.ivImg.setWidth(binding.ivImg.height * 962 / 1160)
                }
            }
            binding.ivImg.setImageResource(R.drawable.home_guide_three)
        }
    }
}
