/*
 * Touch contract: handleTouch maps an event and a default consumed flag to a Boolean, and the
 * other members dispatch events or set a listener and an intercept flag.
 */
package input

import android.view.MotionEvent
import touch.TouchListener

interface TouchHandler {
    fun handleTouch(event: MotionEvent, defaultConsumed: Boolean): Boolean
    fun dispatchTouch(event: MotionEvent)
    fun setListener(listener: TouchListener)
    fun setInterceptEnabled(enabled: Boolean)
}
