/*
 * Turns a confirmed single tap from a gesture detector into a click on a given text view, while
 * ignoring double taps.
 */
package com.frame.plank.extend

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.widget.TextView

class SingleTapClickListener(
    private val clickListener: View.OnClickListener,
    private val targetView: TextView,
) :
    GestureDetector.OnDoubleTapListener {
    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        clickListener.onClick(targetView)
        // Returning false marks none of these gestures as consumed.
        return false
    }

    override fun onDoubleTap(e: MotionEvent): Boolean {
        return false
    }

    override fun onDoubleTapEvent(e: MotionEvent): Boolean {
        return false
    }

}
