/*
 * Wraps a focus listener so that it only hears focus-gained events; focus-loss events are dropped.
 */
package input

import android.view.View

class FilteredFocusListener(private val listener: View.OnFocusChangeListener) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (hasFocus) {
            listener.onFocusChange(v, hasFocus)
        }
    }
}
