/*
 * Holds the reward picker's state and view access: items is the one list that the dialog's views,
 * the text watchers and the confirm check all read and write by index. show() builds a bottom
 * dialog whose binding callback fills viewBinding and editText, and only after that may
 * switchPayType and refreshRewardViews run. switchPayType swaps items between two nine-item lists
 * that share one shape, eight presets then an input. refreshRewardViews then pushes each item's
 * amount, unit and selection onto the view at its index.
 */
package com.book.find.page.forum.send

import android.widget.EditText
import android.widget.TextView
import com.book.find.databinding.FindDialogSendBookCircleRewardBinding
import com.dorvilin.ui.dialog.NiceDialogFragment
import com.frame.plank.widget.ui.ActivityCommon
import com.book.find.page.column.ShowBottomConfig

/**
 * onConfirm receives the selected item when the confirm button accepts it.
 */
class RewardDialogController(activity: ActivitySendForumPost, val onConfirm: (RewardItem) -> Unit) {
    val activity: ActivityCommon = activity
    /**
     * Assigned in show() and dismissed by the confirm click.
     */
    lateinit var dialog: NiceDialogFragment<*>
    lateinit var viewBinding: FindDialogSendBookCircleRewardBinding
    lateinit var editText: EditText
    /**
     * Filled at construction so the first inflation has a list of the right shape to follow.
     */
    val items = ArrayList<RewardItem>().apply { addAll(createMidouItems()) }

    /**
     * Opens the reward choice at the bottom; its views are built by [RewardBindingInitializer].
     */
    fun show() {
        val dialog = NiceDialogFragment<FindDialogSendBookCircleRewardBinding>()
        dialog.bindingClass = FindDialogSendBookCircleRewardBinding::class.java
        dialog.bindingClassName = FindDialogSendBookCircleRewardBinding::class.java.name
        dialog.configure(ShowBottomConfig)
        // A fresh initializer is applied each time the dialog binds its view.
        dialog.bindingCallback = { binding, d -> RewardBindingInitializer(this)(binding, d) }
        this.dialog = dialog
        dialog.showInActivity(activity)
    }

    fun switchPayType(midou: Boolean) {
        viewBinding.tvMidou.isSelected = midou
        viewBinding.tvTicket.isSelected = midou.not()
        // The same list is cleared and refilled rather than replaced, so the text watchers that
        // index owner.items see the new items. Any typed amount is dropped, and the selection goes
        // back to the first, zero-amount item.
        items.clear()
        items.addAll(
            if (midou) createMidouItems() else listOf(
                RewardItem(
                    amount = 0,
                    midou = false,
                    input = false,
                    select = true
                ),
                RewardItem(
                    amount = 10,
                    midou = false,
                    input = false,
                    select = false
                ),
                RewardItem(
                    amount = 20,
                    midou = false,
                    input = false,
                    select = false
                ),
                RewardItem(
                    amount = 30,
                    midou = false,
                    input = false,
                    select = false
                ),
                RewardItem(
                    amount = 40,
                    midou = false,
                    input = false,
                    select = false
                ),
                RewardItem(
                    amount = 50,
                    midou = false,
                    input = false,
                    select = false
                ),
                RewardItem(
                    amount = 60,
                    midou = false,
                    input = false,
                    select = false
                ),
                RewardItem(
                    amount = 100,
                    midou = false,
                    input = false,
                    select = false
                ),
                RewardItem(
                    amount = 0,
                    midou = false,
                    input = true,
                    select = false
                )
            )
        )
        // Without this the views would keep showing the previous pay type's units and selection.
        refreshRewardViews()
    }

    fun refreshRewardViews() {
        for ((i, item) in items.withIndex()) {
            val unit = if (item.midou) "野果" else "书票"
            if (item.input) {
                // The cast relies on the input item keeping the position where the EditText was
                // inflated.
                val et = viewBinding.flReward.getChildAt(i) as EditText
                et.hint = "请输入$unit"
                // A zero amount clears the field and shows the hint; setText also fires the
                // field's RewardAmountWatcher, which stores the parsed text back into this item.
                et.setText(if (item.amount > 0) item.amount.toString() else null)
                // Puts the cursor after the restored text.
                et.setSelection(et.length())
                et.isSelected = item.select
            } else {
                val tv = viewBinding.flReward.getChildAt(i) as TextView
                // For example, a ticket item with amount 10 reads "10书票", while any zero-amount
                // preset reads "无赏金".
                tv.text = if (item.amount == 0) "无赏金" else "${item.amount}$unit"
                tv.isSelected = item.select
            }
        }
    }

    companion object {
        /**
         * Builds new items on each call, so changing one list's select or amount never touches
         * another list.
         */
        @JvmStatic
        fun createMidouItems(): List<RewardItem> {
            return listOf(
                RewardItem(
                    amount = 0,
                    midou = true,
                    input = false,
                    select = true
                ),
                RewardItem(
                    amount = 1,
                    midou = true,
                    input = false,
                    select = false
                ),
                RewardItem(
                    amount = 2,
                    midou = true,
                    input = false,
                    select = false
                ),
                RewardItem(
                    amount = 3,
                    midou = true,
                    input = false,
                    select = false
                ),
                RewardItem(
                    amount = 4,
                    midou = true,
                    input = false,
                    select = false
                ),
                RewardItem(
                    amount = 5,
                    midou = true,
                    input = false,
                    select = false
                ),
                RewardItem(
                    amount = 6,
                    midou = true,
                    input = false,
                    select = false
                ),
                RewardItem(
                    amount = 10,
                    midou = true,
                    input = false,
                    select = false
                ),
                RewardItem(
                    amount = 0,
                    midou = true,
                    input = true,
                    select = false
                )
            )
        }
    }

    /**
     * 悬赏选项数据
     * @property amount 悬赏金额
     * @property midou 是否是野果支付,[midou]=true:野果支付,[midou]=false:书票支付
     * @property input 是否是最后一个输入悬赏
     * @property select 是否是选中项
     */
    data class RewardItem(
        var amount: Int,
        val midou: Boolean,
        val input: Boolean = false,
        var select: Boolean = false,
    )
}
