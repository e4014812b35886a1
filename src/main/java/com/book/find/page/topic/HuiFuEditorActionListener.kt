/*
 * Makes the keyboard's send action press the dialog's tvSure button through its click handler.
 */
package com.book.find.page.topic

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.book.find.databinding.FindDialogHuifuBinding

class HuiFuEditorActionListener(private val binding: FindDialogHuifuBinding) : TextView.OnEditorActionListener {
    override fun onEditorAction(textView: TextView, actionId: Int, keyEvent: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            binding.tvSure.callOnClick()
        }
        // Returning false marks the action unconsumed, so default handling still runs.
        return false
    }
}
