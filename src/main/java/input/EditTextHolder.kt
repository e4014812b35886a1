/*
 * Contract for something that owns one EditText and lets callers check and clear its text, toggle
 * editing, set a range, move focus and attach listeners.
 */
package input

import android.view.View
import android.widget.EditText

interface EditTextHolder {
    fun hasText(): Boolean
    fun clearText()
    fun setEditEnabled(enabled: Boolean)
    fun setRange(min: Int, max: Int, boolean: Boolean)
    fun getEditText(): EditText
    fun requestEditFocus()
    fun setEditTextClickListener(listener: View.OnClickListener)
    fun setEditTextFocusChangeListener(listener: View.OnFocusChangeListener)

}
