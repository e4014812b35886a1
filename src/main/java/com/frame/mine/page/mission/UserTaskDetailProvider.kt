/*
 * Fills one record row with its content, its date and a fixed finished label. It then picks the
 * reward text by the type given at construction.
 */
package com.frame.mine.page.mission

import com.dorvilin.ui.adapter.multi.ItemViewBindingProvider
import com.dorvilin.ui.adapter.multi.MultiItemViewBindingHolder
import com.frame.mine.R
import com.frame.mine.bean.TaskDetailData
import com.frame.mine.databinding.MineItemMissionDetailBinding

/**
 * One finished task of FragmentMissionRecord's list: the task, when it was done, and the reward of
 * the tab's type ("book" tickets, "midou" coins, "vipday" VIP days).
 */
class UserTaskDetailProvider(private val type: String) :
    ItemViewBindingProvider<MineItemMissionDetailBinding, TaskDetailData>() {

    override fun convert(
        holder: MultiItemViewBindingHolder<MineItemMissionDetailBinding>?,
        viewBinding: MineItemMissionDetailBinding,
        item: TaskDetailData,
        position: Int
    ) {
        viewBinding.tvName.text = item.content
        viewBinding.tvTime.text = item.createDate
        viewBinding.tvFinishTask.setText(R.string.mine_wancheng)
        // Only "midou" and "vipday" are matched; "book" and any other type fall through to the
        // ticket value.
        viewBinding.tvCount.text = when (type) {
            "midou" -> item.midouValue()
            "vipday" -> item.vipDayValue()
            else -> item.ticketValue()
        }
    }
}
