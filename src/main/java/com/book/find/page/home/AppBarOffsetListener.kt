/*
 * Recolors the user home page's back and more icons as the app bar collapses: white while the
 * collapse distance is below a dimension threshold, gray once it reaches it. Nothing happens until
 * the first nonzero offset arrives, and after that a repeated offset is skipped.
 */
package com.book.find.page.home

import android.graphics.Color
import com.frame.plank.R
import com.google.android.material.appbar.AppBarLayout
import app.util.DimenUtils
import kotlin.math.abs

class AppBarOffsetListener(val page: ActivityUserHomePage) :
    AppBarLayout.OnOffsetChangedListener {
    val collapseThreshold = DimenUtils.getDimenPx(R.dimen.px_133)
    var scrolled = false
    var lastTabY = -1f
    var lastOffset = -1

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        // Once set, this flag is never cleared, so returning to offset 0 is still handled and
        // turns the icons white again.
        if (verticalOffset != 0) scrolled = true

        // 开始滚动后，仅在偏移量变化时处理
        if (!scrolled || verticalOffset == lastOffset) return
        val isFirstCal = lastTabY == -1f
        if (isFirstCal || lastTabY != page.viewBinding.tabLayout.y) lastTabY = page.viewBinding.tabLayout.y
        lastOffset = verticalOffset
        // AppBarLayout reports 0 when fully expanded and negative values while collapsing, so the
        // distance is compared through abs().
        if (abs(verticalOffset) >= collapseThreshold) {
            // 折叠超过阈值后图标变为灰色
            page.viewBinding.ivBack.setColorFilter(Color.parseColor("#666666"))
            page.viewBinding.ivActionMore.setColorFilter(Color.parseColor("#666666"))
        } else {
            page.viewBinding.ivBack.setColorFilter(Color.WHITE)
            page.viewBinding.ivActionMore.setColorFilter(Color.WHITE)
        }
    }
}
