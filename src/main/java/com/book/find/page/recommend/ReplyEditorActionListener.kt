/*
 * Turns the keyboard's send action into a click on tvSure, so pressing send submits like tapping
 * the button.
 */
package com.book.find.page.recommend

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.book.find.databinding.FindDialogHuifuBinding

class ReplyEditorActionListener(private val binding: FindDialogHuifuBinding) :
    TextView.OnEditorActionListener {
    override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (EditorInfo.IME_ACTION_SEND == actionId) {
            binding.tvSure.callOnClick()
        }
        // Returning false leaves the action unconsumed for default handling.
        return false
    }

}
