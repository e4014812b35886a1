/*
 * Finds the activity's root content child and registers a KeyboardLayoutListener on it at
 * construction. It holds the shared state that the listener reads and updates.
 */
package com.book.find.page.forum.send

import android.app.Activity
import android.view.View
import android.widget.FrameLayout

/**
 * 键盘监听辅助类 — 用 OnGlobalLayoutListener 根据窗口可见区域判断键盘弹出/隐藏，并调整 contentView 高度。
 */
class KeyboardVisibilityHelper(
    activity: Activity,
    val callback: KeyboardCallback?,
) {
    /**
     * The last handled visible-frame bottom. KeyboardLayoutListener writes it and uses it to skip
     * unchanged layouts.
     */
    var lastVisibleBottom: Int = 0

    /**
     * This is the first child of the content frame. It is null if the activity has no content yet,
     * and then no listener is registered.
     */
    val contentView: View? = activity.findViewById<FrameLayout>(android.R.id.content)?.getChildAt(0)

    init {
        contentView?.viewTreeObserver?.addOnGlobalLayoutListener(KeyboardLayoutListener(this))
    }

    interface KeyboardCallback {
        fun onKeyboardShown(keyboardHeight: Int)

        fun onKeyboardHidden()
    }
}
