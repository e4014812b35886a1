/*
 * When the keyboard's send action fires, this hides the soft input for etContent and clicks rbOk
 * to reuse its handler. It returns false for every action, so the event is never consumed.
 */
package com.frame.fengshen.fragment.bookdetail

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import app.util.KeyboardUtils

class ScoreEditorActionListener(private val score: FragmentMeshBookScore) :
    TextView.OnEditorActionListener {
    override fun onEditorAction(view: TextView?, keyAction: Int, event: KeyEvent?): Boolean {
        if (keyAction == EditorInfo.IME_ACTION_SEND) {
            KeyboardUtils.hideSoftInput(score.viewBinding.etContent)
            score.viewBinding.rbOk.callOnClick()
        }
        return false
    }
}
