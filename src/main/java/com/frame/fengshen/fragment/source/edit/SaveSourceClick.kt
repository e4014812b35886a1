/*
 * Click handler that ignores the clicked TextView and starts the fragment's saveBookSource flow.
 */
package com.frame.fengshen.fragment.source.edit

import android.widget.TextView

/** 点击回调：调用 [FragmentSourceEdit.saveBookSource]。 */
class SaveSourceClick(private val fragment: FragmentSourceEdit) : (TextView) -> Unit {
    override fun invoke(tvOutView: TextView) {
        fragment.saveBookSource()
    }
}
