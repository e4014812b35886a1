/*
 * Global-layout listener that reads the window's visible frame on each layout pass and resizes the
 * helper's content view around the soft keyboard. It shares state with KeyboardVisibilityHelper:
 * it reads contentView and callback from the helper and writes lastVisibleBottom back to it. It
 * treats a change in the visible bottom as a keyboard event and notifies the helper's callback.
 */
package com.book.find.page.forum.send

import android.graphics.Rect
import android.view.ViewGroup
import android.view.ViewTreeObserver

/** 根据可见区域变化判断键盘弹出/隐藏，并调整 [KeyboardVisibilityHelper.contentView] 高度。 */
class KeyboardLayoutListener(private val helper: KeyboardVisibilityHelper) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        val contentView = helper.contentView ?: return
        val r = Rect()
        contentView.getWindowVisibleDisplayFrame(r)
        // Only a change in the visible bottom triggers work, so the layout passes caused by
        // requestLayout below do not repeat it. Because lastVisibleBottom starts at 0, the first
        // pass always runs.
        if (r.bottom != helper.lastVisibleBottom) {
            // 计算键盘高度：屏幕高度 - rect.bottom
            val layoutParams = contentView.layoutParams
            // 屏幕高度（root view 高度）
            val screenHeight = contentView.rootView.height
            // 键盘高度 = 屏幕高度 - rect.bottom
            val keyboardHeight = screenHeight - r.bottom
            // 判断是否是键盘弹出（键盘高度 > 屏幕高度的 1/4 认为是键盘弹出）
            if (keyboardHeight > screenHeight / 4) {
                // 键盘弹出，调整内容视图高度
                layoutParams?.height = screenHeight - keyboardHeight
                helper.callback?.onKeyboardShown(keyboardHeight)
            } else {
                // 键盘隐藏，恢复为 MATCH_PARENT
                layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT
                helper.callback?.onKeyboardHidden()
            }
            contentView.requestLayout()
            // The bottom is stored only after the height change, so the next pass compares against
            // the frame that was just handled.
            helper.lastVisibleBottom = r.bottom
        }
    }
}
