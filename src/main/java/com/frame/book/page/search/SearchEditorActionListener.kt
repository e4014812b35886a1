/*
 * Turns the keyboard's Go, Search or Done action into a click on the search activity's search
 * button.
 */
package com.frame.book.page.search

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView

internal class SearchEditorActionListener(private val activity: ActivitySearch) : TextView.OnEditorActionListener {
        override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
            if (
                EditorInfo.IME_ACTION_GO == actionId
                || EditorInfo.IME_ACTION_SEARCH == actionId
                || EditorInfo.IME_ACTION_DONE == actionId
            ) {
                // 点击回车进行搜索
                activity.viewBinding.tvSearch.callOnClick()
            }

            // Returns true for every action, including ones that trigger nothing, so the
            // keyboard's default handling never runs.
            return true
        }
}
