// Stand-in for PanelSwitchHelper of the panel-switch helper library (not served here). It watches the
// window's insets: when the keyboard shows or hides it tells the keyboard listeners, and moves each
// offset listener's container up by the offset it answers for the keyboard's height. The panels of
// the layout (com.effective.android.panel stand-ins) stay shown, so no panel is open to close on back.
package panelhelper

import android.app.Activity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import panelkeyboard.KeyboardListener
import paneloffset.PanelOffsetListener

class PanelSwitchHelper private constructor(
    private val activity: Activity,
    private val keyboardListeners: List<KeyboardListener>,
    private val offsetListeners: List<PanelOffsetListener>,
) {
    val controller = Controller()
    private var keyboardShowing = false

    init {
        ViewCompat.setOnApplyWindowInsetsListener(activity.window.decorView) { view, insets ->
            val showing = insets.isVisible(WindowInsetsCompat.Type.ime())
            val height = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
            offsetListeners.forEach { listener ->
                activity.findViewById<android.view.View>(listener.containerId)?.translationY =
                    if (showing) -listener.adjustOffset(height).coerceAtLeast(0).toFloat() else 0f
            }
            if (showing != keyboardShowing) {
                keyboardShowing = showing
                keyboardListeners.forEach { it.onKeyboardStateChanged(showing) }
            }
            ViewCompat.onApplyWindowInsets(view, insets)
        }
    }

    inner class Controller {
        /** True when a back press closed an open panel; the stand-in's panels never close. */
        fun consumeBackPress(): Boolean = false
    }

    class Builder(private val activity: Activity) {
        private val keyboardListeners = ArrayList<KeyboardListener>()
        private val offsetListeners = ArrayList<PanelOffsetListener>()

        fun keepPanelOpen(keep: Boolean): Builder = this

        fun addKeyboardStateListener(listener: KeyboardListener): Builder =
            apply { keyboardListeners.add(listener) }

        fun addOffsetListener(listener: PanelOffsetListener): Builder = apply { offsetListeners.add(listener) }

        fun build(): PanelSwitchHelper = PanelSwitchHelper(activity, keyboardListeners, offsetListeners)
    }
}
