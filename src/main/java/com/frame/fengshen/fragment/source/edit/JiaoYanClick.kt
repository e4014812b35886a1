/*
 * Click handler that ignores the clicked TextView and just calls the fragment's jiaoYan.
 */
package com.frame.fengshen.fragment.source.edit

import android.widget.TextView

/** 点击回调：调用 [FragmentSourceEdit.jiaoYan]。 */
class JiaoYanClick(private val fragment: FragmentSourceEdit) : (TextView) -> Unit {
    override fun invoke(tvOutView: TextView) {
        fragment.jiaoYan()
    }
}
