/*
 * Collects tab descriptions, then turns them into tabs and pages in a single bindFragment call.
 * For each item, bindFragment adds a centred TextView to the DslTabLayout and a page to a
 * FragmentViewPage2 builder. It then attaches the pages to the ViewPager2 and links pager and tabs
 * with a ViewPager2Delegate. All items must be added before bindFragment, because later additions
 * are never shown. The list is kept, so a second bindFragment call adds every tab view again.
 */
package com.frame.plank.widget

import android.os.Bundle
import android.view.Gravity
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.angcyo.tablayout.DslTabLayout
import com.angcyo.tablayout.delegate2.ViewPager2Delegate
import com.frame.plank.R
import com.frame.plank.widget.ui.FragmentCommon
import com.frame.plank.widget.ui.FragmentViewPage2
import text.StringUtils
import app.util.DimenUtils

class TabPagerBuilder(val viewPager: ViewPager2, val tabLayout: DslTabLayout) {

    /**
     * The order of this list is the order of both the tabs and the pages.
     */
    private val items = mutableListOf<TabItem>()

    fun addItem(
        title: String = "",
        titleRes: Int = 0,
        fragmentClass: Class<out FragmentCommon>? = null,
        bundle: Bundle? = null,
    ) {
        items.add(
            TabItem(
                title = title,
                titleRes = titleRes,
                fragmentClass = fragmentClass,
                bundle = bundle
            )
        )
    }

    fun bindFragment(fragment: FragmentCommon) {
        // Pages are gathered here in item order and only reach the pager when attach runs after
        // the loop.
        val pageBuilder = FragmentViewPage2.Builder(fragment)
        items.forEach { item ->
            var title = item.title
            // Fall back to the string resource when no title text is set
            if (!StringUtils.isNotEmpty(title)) {
                if (item.titleRes > 0) {
                    title = DimenUtils.getString(item.titleRes)
                } else {
                    title = ""
                }
            }
            // Text appearance comes from plank_tab_item_style; padding is px_15 left and right,
            // px_6 below and none on top.
            val textView = TextView(fragment.getCommonActivity()).apply {
                this.text = title
                this.setTextAppearance(R.style.plank_tab_item_style)
                this.setPadding(
                    DimenUtils.getDimenPx(R.dimen.px_15),
                    0,
                    DimenUtils.getDimenPx(R.dimen.px_15),
                    DimenUtils.getDimenPx(R.dimen.px_6)
                )

                this.gravity = Gravity.CENTER
            }
            tabLayout.addView(textView)

            // Every item names its page's class; the tab and page indexes stay in step.
            pageBuilder.addPage(item.fragmentClass!!, item.bundle)
        }

        pageBuilder.attach(viewPager)
        // The limit equals the page count, so every page stays built off screen.
        viewPager.offscreenPageLimit = items.size
        // The delegate is created only for its effect; no reference to it is kept.
        ViewPager2Delegate(viewPager, tabLayout)
    }
}
