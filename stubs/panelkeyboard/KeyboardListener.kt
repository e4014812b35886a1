// Stand-in for the keyboard-state listener of the panel-switch helper library (not served here).
package panelkeyboard

interface KeyboardListener {
    fun onKeyboardStateChanged(showing: Boolean)
}
