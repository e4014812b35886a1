/*
 * Second save click handler, the same as SaveSourceClick: ignores the TextView and calls
 * saveBookSource.
 */
package com.frame.fengshen.fragment.source.edit

import android.widget.TextView

/** 另一个点击回调：调用 [FragmentSourceEdit.saveBookSource]。 */
class SaveSourceClickAlt(private val fragment: FragmentSourceEdit) : (TextView) -> Unit {
    override fun invoke(tvOutView: TextView) {
        fragment.saveBookSource()
    }
}
