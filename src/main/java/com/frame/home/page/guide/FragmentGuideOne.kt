/*
 * Shows the first guide page as one image whose view is first fitted to the 962:1160
 * width-to-height ratio. The sizes are read in a posted runnable, since a view that has not been
 * laid out reports 0, and the reshape is skipped when activity.isAlive() is false.
 */
package com.frame.home.page.guide

import android.view.View
import common.isAlive
import viewext.setHeight
import viewext.setWidth
import com.frame.home.R
import com.frame.home.databinding.HomeFragmentGuideOneBinding
import com.frame.plank.widget.ui.FragmentCommon
import viewbinding.FragmentBindingLazy

class FragmentGuideOne : FragmentCommon() {
    companion object {
        const val PAGE_INDEX = 0
    }

    val binding by FragmentBindingLazy(HomeFragmentGuideOneBinding::class) { layoutInflater }

    override fun bindRootView(): View {
        return binding.root
    }


    override fun onInitStart() {
        super.onInitStart()

        // 获取宽高比是 962x1160
        binding.ivImg.post {
            if (activity.isAlive()) {
                val width = binding.ivImg.width
                // Integer cross-multiplication, no floats. Example: width 962 and height 1200
                // gives 1154400 > 1115920, so the height is set to 962*1160/962 = 1160.
                if (binding.ivImg.height * 962 > width * 1160) {
                    // Reads binding.ivImg.width again, which is the same value as width above. The
                    // new height is never larger than the measured one.
                    binding.ivImg.setHeight(binding.ivImg.width * 1160 / 962)
                } else {
                    binding.ivImg.setWidth(binding.ivImg.height * 962 / 1160)
                }
            }
            // Set outside the alive check, so the picture appears even when the resize was
            // skipped.
            binding.ivImg.setImageResource(R.drawable.home_guide_one)
        }
    }
}
