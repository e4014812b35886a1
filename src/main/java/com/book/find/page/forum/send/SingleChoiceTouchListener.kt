/*
 * Touch listener for the reward tier list. Each touch rewrites the select flag of every item in
 * the owner's list, refreshes the reward views and hides the keyboard.
 */
package com.book.find.page.forum.send

import android.view.MotionEvent
import android.view.View
import com.book.find.databinding.FindFragmentSendBookCircleRewardInputBinding
import app.util.KeyboardUtils

/**
 * 奖励档位单选：触摸第 [position] 项时将其设为选中、其余取消，
 * 通过 RewardDialogController.refreshRewardViews 同步 UI 并收起键盘。
 */
class SingleChoiceTouchListener(
    private val owner: RewardDialogController,
    private val binding: FindFragmentSendBookCircleRewardInputBinding,
    private val position: Int,
) : View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        // Every item is rewritten, so at most one stays selected. A position outside the list
        // leaves none selected.
        owner.items.forEachIndexed { index, item ->
            if (index == position) {
                item.select = true
            } else {
                item.select = false
            }
        }
        owner.refreshRewardViews()
        KeyboardUtils.hideSoftInput(binding.root)
        // Returning true consumes each touch event, including down, move and up. The selection
        // logic therefore runs on every event, and the view's own click handling does not run.
        return true
    }
}
