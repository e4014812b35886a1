/*
 * Ad load callbacks for one reader ad container. On load it sizes the container and marks the
 * manager loaded, then asks the page loader to refresh the chapter ad so the real ad replaces the
 * placeholder.
 */
package com.frame.book.reader.ad

import android.view.View
import android.widget.FrameLayout
import com.frame.admob.base.core.interfaces.AdLoadListener
import app.util.DimenUtils

class ReaderAdLoadListener(
    private val container: FrameLayout,
    private val adManager: ReaderAdManager
) : AdLoadListener {

    override fun onClose() {
        // no-op
    }

    override fun onLoaded() {
        // On load
        val measuredWidth = View.MeasureSpec.makeMeasureSpec(DimenUtils.getScreenWidth(), View.MeasureSpec.EXACTLY)
        // A spec of 0 is UNSPECIFIED with size 0, so the height comes from the ad content.
        container.measure(measuredWidth, 0)
        // The explicit layout gives the container valid measured sizes, which drawing and the
        // manager's hit test depend on.
        container.layout(0, 0, container.measuredWidth, container.measuredHeight)
        
        // This must be set before updateChapterAd so that getAdView returns the container instead
        // of the placeholder.
        adManager.adLoaded = true
        // Notify the page loader so the chapter ad gets refreshed
        adManager.reader.pageLoader().updateChapterAd()
    }
}
