/*
 * Forwards each touch on a view to a gesture detector without consuming it.
 */
package com.frame.plank.extend

import android.view.MotionEvent
import android.view.View
import androidx.core.view.GestureDetectorCompat

class DetectorTouchListener(private val detector: GestureDetectorCompat) :
    View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        detector.onTouchEvent(event)
        // False leaves the view's own touch handling intact.
        return false
    }
}
