/*
 * Owns the chapter ad for one reader activity. On construction, if showing is allowed, it creates
 * a background-colored FrameLayout and builds an ad from the "reader_chapter" config. It then
 * starts loading the ad into that container, and ReaderAdLoadListener later flips adLoaded and
 * refreshes the page loader. Until then getAdView hands out a lazily built placeholder. The page
 * side reports where it drew the ad through setOffset, and every touch method hit-tests against
 * that offset and the container size before forwarding to the ad's view.
 */
package com.frame.book.reader.ad

import ad.AdFactory
import android.graphics.Point
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.frame.admob.base.core.interfaces.IAd
import com.frame.book.reader.ActivityBaseReader
import com.frame.book.reader.manager.ReadSettingManager
import com.frame.plank.R
import com.frame.plank.ad.AdManager
import com.frame.book.reader.pageLoader.PageMode
import app.util.DimenUtils
import app.util.NumberUtils

class ReaderAdManager(val reader: ActivityBaseReader) : ReaderAdContainer {
    private var offsetX: Int = 0
    private var offsetY: Int = 0

    /**
     * Built only on first use, and measured and laid out at once so it has a size before anything
     * draws it.
     */
    private val holderLazy = lazy {
        ReaderAdHolderView(reader).apply {
            measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
            layout(0, 0, measuredWidth, measuredHeight)
        }
    }

    val holderView: ReaderAdHolderView
        get() = holderLazy.value

    var container: FrameLayout? = null
        private set

    var adInstance: IAd? = null
        private set

    var adLoaded: Boolean = false

    override fun getAdPosition(): Int {
        if (!AdManager.isAdOpen("reader_chapter")) return 0
        // Returns 0 when the ad is closed. Otherwise it parses the config's extend as an int and
        // falls back to -1; for example, "3" gives 3 and null or "x" gives -1.
        return NumberUtils.parseIntOr(-1, AdManager.getAdConfig("reader_chapter")?.extend)
    }

    override fun getAdView(): View? {
        // After release the container is null, so even with adLoaded true the placeholder is
        // returned.
        return if (adLoaded) container ?: holderView else holderView
    }

    override fun setOffset(x: Int, y: Int) {
        offsetX = x
        offsetY = y
    }

    /**
     * Ads appear only in portrait and in page modes other than scroll and auto page, and only if
     * the global ad check also passes.
     */
    override fun shouldShowAd(): Boolean {
        if (!reader.isPortrait) return false
        if (ReadSettingManager.pageMode == PageMode.SCROLL) return false
        if (ReadSettingManager.pageMode == PageMode.AutoPage) return false
        return AdManager.shouldShowAd()
    }

    /**
     * This block sits below the property declarations so that their initial values are set before
     * it runs; moved above them, they would overwrite what it assigns.
     */
    init {
        // Preload ad
        if (shouldShowAd()) {
            if (container == null) {
                container = FrameLayout(reader).apply {
                    setBackgroundColor(ContextCompat.getColor(reader, R.color.plank_background_color))
                }
            }
            // The local copy lets the null check below smart-cast a mutable property.
            val container = container
            adLoaded = false
            
            val adData = AdManager.getAdData("reader_chapter")
            if (adData != null && container != null) {
                val ad = AdFactory.createAd(reader, adData)
                // Using the smaller screen side keeps the width the same in either orientation;
                // the ad reports the height for that width.
                val width = Math.min(DimenUtils.getScreenWidth(), DimenUtils.getScreenHeight())
                val height = ad.getHeight(width)
                
                val listener = ReaderAdLoadListener(container, this)
                ad.load(container, Point(width, height), listener)
                
                // The instance is stored before loading finishes, so touch forwarding can reach it
                // early.
                adInstance = ad
            }
        }
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        return if (isTouchInside(event)) {
            adInstance?.getView()?.dispatchTouchEvent(event) ?: false
        } else {
            false
        }
    }

    override fun interceptTouchEvent(event: MotionEvent): Boolean {
        return if (isTouchInside(event)) {
            val view = adInstance?.getView()
            if (view is ViewGroup) {
                view.onInterceptTouchEvent(event)
            } else {
                false
            }
        } else {
            false
        }
    }

    override fun release() {
        adInstance = null
        if (container != null) {
            container?.removeAllViews()
        }
        container = null
    }

    /**
     * Hit test in the page's coordinates: the box runs from offset to offset plus measured size,
     * edges included. With offset (0, 800) and a 1080×750 container, a touch at (500, 1550) is
     * inside and one at (500, 1551) is not.
     */
    fun isTouchInside(event: MotionEvent): Boolean {
        if (container != null) {
            val x = event.x.toInt()
            val y = event.y.toInt()
            container!!.getLocationOnScreen(IntArray(2))
            val rangeX0 = offsetX
            val rangeX1 = rangeX0 + container!!.measuredWidth
            val rangeY0 = offsetY
            val rangeY1 = rangeY0 + container!!.measuredHeight
            return rangeY0 <= y && y <= rangeY1 && x >= rangeX0 && x <= rangeX1
        }
        return false
    }

    /**
     * Touches inside the box are consumed even when no ad instance exists.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (isTouchInside(event)) {
            adInstance?.getView()?.onTouchEvent(event)
            adInstance?.handleTouch(event)
            return true
        }
        return false
    }
}
