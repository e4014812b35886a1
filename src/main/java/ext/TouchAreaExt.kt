package ext

import android.graphics.Rect
import android.view.TouchDelegate
import android.view.View

/**
 * Widens the area that takes this view's taps by [px] on every side: once laid out, the parent hands
 * touches in the larger rectangle to this view.
 */
fun View.expandTouchArea(px: Int) {
    // Does nothing when the parent is not a View, as for a view at the root.
    val parent = parent as? View ?: return
    // Posted so that the hit rect is read after layout. A parent holds only one TouchDelegate, so
    // a later call on a sibling replaces this one.
    parent.post {
        val area = Rect()
        getHitRect(area)
        area.inset(-px, -px)
        parent.touchDelegate = TouchDelegate(area, this)
    }
}
