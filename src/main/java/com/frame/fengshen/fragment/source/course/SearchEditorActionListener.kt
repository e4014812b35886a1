/*
 * Makes the keyboard's search action click the fragment's rbSearch view. It returns true for every
 * action, so other editor actions are marked handled too.
 */
package com.frame.fengshen.fragment.source.course

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView

class SearchEditorActionListener(private val fragment: FragmentSourceDebug) : TextView.OnEditorActionListener {
    override fun onEditorAction(textView: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            fragment.binding.rbSearch.callOnClick()
        }
        return true
    }
}
