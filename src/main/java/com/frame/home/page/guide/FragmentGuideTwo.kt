/*
 * Shows the second guide page as one image, fitting its view to a 962:1160 width-to-height ratio
 * before the picture is set. The sizes are read in a posted runnable, since they are 0 until the
 * view has been laid out.
 */
package com.frame.home.page.guide

import android.view.View
import common.isAlive
import viewext.setHeight
import viewext.setWidth
import com.frame.home.R
import com.frame.home.databinding.HomeFragmentGuideTwoBinding
import com.frame.plank.widget.ui.FragmentCommon
import viewbinding.FragmentBindingLazy

class FragmentGuideTwo : FragmentCommon() {
    companion object {
        const val PAGE_INDEX = 0
    }

    val binding by FragmentBindingLazy(HomeFragmentGuideTwoBinding::class) { layoutInflater }

    override fun bindRootView(): View {
        return binding.root
    }


    override fun onInitStart() {
        super.onInitStart()

        binding.ivImg.post {
            // This check guards only the resize; the image below is set whether or not the
            // activity is alive.
            if (activity.isAlive()) {
                val width = binding.ivImg.width
                // Compares the height/width ratio with 1160/962 by cross-multiplying. For 962x1000
                // this is false, so the width becomes 1000*962/1160 = 829.
                if (binding.ivImg.height * 962 > width * 1160) {
                    binding.ivImg.setHeight(width * 1160 / 962)
                } else {
                    // The other branch cuts the height instead, so either way the changed size
                    // never grows. Zero sizes end here with the width set to 0.
                    binding.ivImg.setWidth(binding.ivImg.height * 962 / 1160)
                }
            }
            binding.ivImg.setImageResource(R.drawable.home_guide_two)
        }
    }
}
