/*
 * Contract for the ad slot on reader pages: where and whether to show it, which view to draw, the
 * drawn offset, touch forwarding, and release.
 */
package com.frame.book.reader.ad

import android.view.MotionEvent
import android.view.View

interface ReaderAdContainer {
    fun getAdPosition(): Int
    fun getAdView(): View?
    fun setOffset(x: Int, y: Int)
    fun shouldShowAd(): Boolean
    fun dispatchTouchEvent(event: MotionEvent): Boolean
    fun interceptTouchEvent(event: MotionEvent): Boolean
    fun onTouchEvent(event: MotionEvent): Boolean
    fun release()
}
