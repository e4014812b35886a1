/*
 * Sends the feedback text when the keyboard's Send or Done action fires; returning false leaves
 * the event unconsumed for default handling.
 */
package com.frame.mine.page.feedback

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView

class EditorActionListener(val activity: ActivityFeedBack) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_DONE) {
            activity.doSendContent()
        }
        return false
    }
}
