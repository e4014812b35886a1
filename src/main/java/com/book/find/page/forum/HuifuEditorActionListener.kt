/*
 * Makes the IME send action on the reply dialog's input press the confirm button.
 */
package com.book.find.page.forum

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.book.find.databinding.FindDialogHuifuBinding

class HuifuEditorActionListener(private val binding: FindDialogHuifuBinding) : TextView.OnEditorActionListener {
    override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        when (actionId) {
            EditorInfo.IME_ACTION_SEND -> {
                binding.tvSure.callOnClick()
            }
        }
        // Returns true for every action, so no action falls through to default editor handling.
        return true
    }
}
