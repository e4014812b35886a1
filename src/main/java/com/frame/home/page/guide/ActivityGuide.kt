/*
 * Shows the four-page first-run guide in a ViewPager2 with a page indicator, then moves on to the
 * home screen when the user skips or enters. Scroll events reach the indicator through
 * pageCallback, which is registered in onResume and removed in onPause, so it listens only while
 * the screen is in the foreground. Both buttons end in one path, which clears the guide flag in
 * the data store before the home activity starts, so later runs of the welcome check skip the
 * guide.
 */
package com.frame.home.page.guide

import android.content.Intent
import android.graphics.Color
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import app.util.DimenUtils
import androidx.core.view.isVisible
import viewext.click
import com.dorvilin.base.ext.tryLaunch
import com.frame.home.databinding.HomeActivityGuideBinding
import com.frame.home.page.home.ActivityHome
import com.frame.plank.R
import com.frame.plank.datastore.DataStoreHome
import com.frame.plank.widget.ui.ActivityCommon
import com.frame.plank.widget.ui.FragmentViewPage2
import viewbinding.ActivityBindingLazy

class ActivityGuide : ActivityCommon() {
    companion object {
        const val PAGE_INDEX = 0
    }

    /**
     * Inflated from the layout inflater on first access; bindRootView hands its root to the base
     * class.
     */
    val binding by ActivityBindingLazy(HomeActivityGuideBinding::class) { layoutInflater }

    override fun bindRootView(): View {
        return binding.root
    }


    /**
     * Lazy so that onResume and onPause register and remove the same instance; a fresh object each
     * time could never be unregistered.
     */
    val pageCallback by lazy {
        object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                binding.indicator.onPageScrollStateChanged(state)
            }

            override fun onPageScrolled(
                position: Int, positionOffset: Float, positionOffsetPixels: Int
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                binding.indicator.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)

                // The entry button shows only on the last page, index 3 of the four added in
                // onInitStart, and is hidden on every other page.
                binding.rbEntry.isVisible = position == 3

                // 滚动监听
                binding.indicator.onPageSelected(position)
            }
        }
    }

    override fun onInitStart() {
        super.onInitStart()

        simpleTitleBar?.setTitleVisible(true)

        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)


        FragmentViewPage2.Builder(this).apply {
            addPage(FragmentGuideOne::class.java, null)
            addPage(FragmentGuideTwo::class.java, null)
            addPage(FragmentGuideThree::class.java, null)
            addPage(FragmentGuideFour::class.java, null)
            // With four pages, a limit of 4 keeps every other page alive beside the current one,
            // so swiping back does not rebuild them.
            binding.viewPage2.offscreenPageLimit = 4
            attach(binding.viewPage2)
        }

        binding.indicator.indicatorConfig.apply {
            // One dimension sets both dot widths and the gap, so selected and normal dots differ
            // only in color.
            val space = DimenUtils.getDimenPx(R.dimen.px_10)
            indicatorSize = 4
            selectedColor = Color.parseColor("#2B9F78")
            normalColor = Color.parseColor("#CBE9DF")
            selectedWidth = space
            normalWidth = space
            indicatorSpace = space
        }

        binding.rbSkip.click {
            // Saving the flag is a suspend call, so it runs in the lifecycle scope; it is done
            // before navigating, so a guide that was left is not shown again.
            lifecycleScope.tryLaunch {
                DataStoreHome.setNeedShowGuide(false)
                startActivity(Intent(this@ActivityGuide, ActivityHome::class.java))
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                finish()
            }
        }
        binding.rbEntry.click {
            // Reuses the skip handler, so both buttons share one exit path.
            binding.rbSkip.callOnClick()
        }
    }

    override fun onPause() {
        super.onPause()
        binding.viewPage2.unregisterOnPageChangeCallback(pageCallback)
    }

    override fun onResume() {
        super.onResume()
        binding.viewPage2.registerOnPageChangeCallback(pageCallback)
    }


}
