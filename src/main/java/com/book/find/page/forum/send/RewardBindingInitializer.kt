/*
 * Fills the reward dialog once its binding exists. It stores the binding on the controller,
 * inflates one view per reward item into flReward in item order, and wires the preset clicks, the
 * input listeners, the confirm button and the pay type tabs. After that, child i of flReward is
 * read by index as items[i].
 */
package com.book.find.page.forum.send

import android.view.LayoutInflater
import com.book.find.databinding.FindDialogSendBookCircleRewardBinding
import com.book.find.databinding.FindFragmentSendBookCircleRewardBinding
import com.book.find.databinding.FindFragmentSendBookCircleRewardInputBinding
import com.dorvilin.ui.dialog.NiceDialogFragment
import com.frame.plank.R
import viewext.click
import app.util.DimenUtils
import app.util.KeyboardUtils
import app.util.ToastManager

internal class RewardBindingInitializer(
    private val owner: RewardDialogController,
) : Function2<FindDialogSendBookCircleRewardBinding, NiceDialogFragment<FindDialogSendBookCircleRewardBinding>, Unit> {

    override fun invoke(
        binding: FindDialogSendBookCircleRewardBinding,
        dialog: com.dorvilin.ui.dialog.NiceDialogFragment<FindDialogSendBookCircleRewardBinding>,
    ) {
        // Set first, since every later step and the controller's refresh read owner.viewBinding.
        owner.viewBinding = binding
        binding.tvSure.click {
            val selected = owner.items.find { it.select }
            // && binds tighter than ||, so this passes for any selected preset, including the
            // zero-amount one, or for a selected input item with a positive amount; an empty or
            // zero input shows the toast.
            if (selected != null && selected.input.not() || (selected != null && selected.amount > 0)) {
                owner.onConfirm(selected)
                owner.dialog.dismiss()
            } else {
                ToastManager.getInstance().showToast(0, "请选择或输入悬赏")
            }
        }
        owner.viewBinding.tvMidou.click { owner.switchPayType(true) }
        owner.viewBinding.tvTicket.click { owner.switchPayType(false) }
        // 每项宽度为(屏幕宽度-左右15px的间距-4个8px的间距)/5-1，输入框占两项宽度加一个8px的间距
        val itemWidth = (DimenUtils.getScreenWidth() - DimenUtils.getDimenPx(R.dimen.px_15) * 2 - DimenUtils.getDimenPx(R.dimen.px_8) * 4) / 5 - 1
        val editWidth = itemWidth * 2 + (DimenUtils.getDimenPx(R.dimen.px_8))
        // Clearing first keeps child positions equal to item indices, which refreshRewardViews
        // relies on.
        owner.viewBinding.flReward.removeAllViews()
        owner.items.forEachIndexed { index, it ->
            if (it.input) {
                @Suppress("LocalVariableName") val _tv = FindFragmentSendBookCircleRewardInputBinding.inflate(
                    LayoutInflater.from(owner.viewBinding.root.context),
                    owner.viewBinding.flReward,
                    true,
                )
                _tv.root.layoutParams.width = editWidth
                _tv.root.setOnTouchListener(SingleChoiceTouchListener(owner, _tv, index))
                _tv.root.addTextChangedListener(RewardAmountWatcher(owner, index))
                // Kept so a preset click can hide the keyboard that this field opened.
                owner.editText = _tv.root
            } else {
                val _tv = FindFragmentSendBookCircleRewardBinding.inflate(
                    LayoutInflater.from(owner.viewBinding.root.context),
                    owner.viewBinding.flReward,
                    true,
                )
                _tv.root.layoutParams.width = itemWidth
                _tv.root.click {
                    owner.items.forEachIndexed { i1, it ->
                        it.select = i1 == index
                    }
                    owner.refreshRewardViews()
                    KeyboardUtils.hideSoftInput(owner.editText)
                }
            }
        }
        // Runs after inflation because it refreshes the views it expects to find at each index.
        owner.switchPayType(true)
    }
}
