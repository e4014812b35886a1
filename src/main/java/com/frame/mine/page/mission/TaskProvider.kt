/*
 * Binds one task row. The task's typeKey picks display info and an action from actions.map, and
 * the row's state comes from the task's done count against its limit.
 */
package com.frame.mine.page.mission

import com.dorvilin.base.frame.activity.ActivityFrame
import com.dorvilin.ui.adapter.multi.ItemViewBindingProvider
import com.dorvilin.ui.adapter.multi.MultiItemViewBindingHolder
import com.frame.mine.bean.TaskActions
import com.frame.mine.bean.TaskData
import com.frame.mine.databinding.MineItemMissionSingleBinding
import viewext.click
import viewext.setVisible

/**
 * A task row of the mission page: the task's icon, name and reward, and its button, which runs the
 * task's action from [actions] until the task has been done its limit of times.
 */
class TaskProvider(private val activity: ActivityFrame, private val actions: TaskActions) :
    ItemViewBindingProvider<MineItemMissionSingleBinding, TaskData>() {
    override fun convert(
        holder: MultiItemViewBindingHolder<MineItemMissionSingleBinding>,
        viewBinding: MineItemMissionSingleBinding,
        item: TaskData,
        position: Int
    ) {
        val info = actions.map[item.typeKey]
        info?.let { viewBinding.ivTaskIcon.setImageResource(it.icon) }
        viewBinding.tvTaskName.text = item.typeName
        viewBinding.tvTaskReward.text = "+${item.ticket}${item.getRewardTypeLabel()}"
        // A limit of 0 or less means unlimited, so such a task never shows as done. A limit of 3
        // with doneCount 3 is done.
        val done = item.limit_num > 0 && item.doneCount >= item.limit_num
        viewBinding.btnAction.text = if (done) "已完成" else info?.buttonText ?: "去完成"
        // Disabled once the task is done, and also whenever actions.map has no entry for the
        // typeKey, since then there is nothing to run.
        viewBinding.btnAction.isEnabled = !done && info != null
        viewBinding.llInvite.setVisible(info?.showInvite == true)
        viewBinding.btnAction.click { info?.action?.invoke(activity, item) }
    }
}
