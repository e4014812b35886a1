/*
 * Binds a SystemRemindData to one reminder row for the list in FragmentSystemRemind, which
 * registers it for that type.
 */
package com.frame.mine.page.message

import com.android.billingclient.api.i0_2
import com.dorvilin.ui.adapter.multi.ItemViewBindingProvider
import com.dorvilin.ui.adapter.multi.MultiItemViewBindingHolder
import com.frame.mine.databinding.MineItemSystemRemindBinding
import com.frame.plank.bean.SystemRemindData

class SystemRemindProvider :
    ItemViewBindingProvider<MineItemSystemRemindBinding, SystemRemindData>() {
    override fun convert(
        holder: MultiItemViewBindingHolder<MineItemSystemRemindBinding>,
        viewBinding: MineItemSystemRemindBinding,
        item: SystemRemindData,
        position: Int
    ) {
        // The time is shown as given, while the title and content go through i0_2.d without the
        // orEmpty fallback used in SystemNoticeProvider.
        viewBinding.tvTime.text = item.create_time
        viewBinding.tvTitle.text = i0_2.d(item.title)
        viewBinding.tvContent.text = i0_2.d(item.content)
    }
}
