/*
 * Shows the fourth guide page as one image, first reshaping its view to a 962:1160 width-to-height
 * ratio. Sizes are read in a posted runnable, because a view that has not yet been laid out
 * reports 0.
 */
package com.frame.home.page.guide

import android.view.View
import common.isAlive
import viewext.setHeight
import viewext.setWidth
import com.frame.home.R
import com.frame.home.databinding.HomeFragmentGuideFourBinding
import com.frame.plank.widget.ui.FragmentCommon
import viewbinding.FragmentBindingLazy

class FragmentGuideFour : FragmentCommon() {
    companion object {
        const val PAGE_INDEX = 0
    }

    val binding by FragmentBindingLazy(HomeFragmentGuideFourBinding::class) { layoutInflater }

    override fun bindRootView(): View {
        return binding.root
    }


    override fun onInitStart() {
        super.onInitStart()

        // Only the dimension that is too large is cut, so neither size grows. If both sizes are
        // still 0, the width is set to 0.
        binding.ivImg.post {
            if (activity.isAlive()) {
                val width = binding.ivImg.width
                // Integer ratio check. Example: width 1000 and height 1000 gives 962000 < 1160000,
                // so the width becomes 1000*962/1160 = 829.
                if (binding.ivImg.height * 962 > width * 1160) {
                    binding.ivImg.setHeight(width * 1160 / 962)
                } else {
                    binding.ivImg.setWidth(binding.ivImg.height * 962 / 1160)
                }
            }
            // This runs even when the activity is no longer alive, so the image is set without the
            // reshape.
            binding.ivImg.setImageResource(R.drawable.home_guide_four)
        }
    }
}
