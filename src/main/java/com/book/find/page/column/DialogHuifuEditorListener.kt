/*
 * Turns the keyboard's send action into a tap on tvSure, so submitting from the keyboard runs the
 * same click handler as the button.
 */
package com.book.find.page.column

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.book.find.databinding.FindDialogHuifuBinding

class DialogHuifuEditorListener(
    private val binding: FindDialogHuifuBinding,
    private val mode: Int
) : TextView.OnEditorActionListener {

    override fun onEditorAction(
        v: TextView?,
        actionId: Int,
        event: KeyEvent?
    ): Boolean {
        // Both branches do the same thing, so every mode value presses tvSure on IME_ACTION_SEND.
        when (mode) {
            0 -> {
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    binding.tvSure.callOnClick()
                }
            }
            else -> {
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    binding.tvSure.callOnClick()
                }
            }
        }
        // Returning false leaves the action unconsumed, so the editor's default handling still
        // runs after the click.
        return false
    }

}
