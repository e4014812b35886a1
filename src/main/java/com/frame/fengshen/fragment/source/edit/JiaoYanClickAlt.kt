/*
 * Second click handler, the same as JiaoYanClick: ignores the TextView and calls jiaoYan.
 */
package com.frame.fengshen.fragment.source.edit

import android.widget.TextView

/** 另一个点击回调：调用 [FragmentSourceEdit.jiaoYan]。 */
class JiaoYanClickAlt(private val fragment: FragmentSourceEdit) : (TextView) -> Unit {
    override fun invoke(tvOutView: TextView) {
        fragment.jiaoYan()
    }
}
