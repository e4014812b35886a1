/*
 * Handles a plan click by storing the plan as the shared selection, updating the provider's vipId
 * and redrawing the whole list.
 */
package com.frame.book.reader.dialog

import com.dorvilin.ui.adapter.multi.MultiTypeAdapter
import com.dorvilin.ui.adapter.multi.OnItemClickListener
import com.frame.plank.bean.VipInfo
import kotlin.jvm.internal.Ref

internal class VipItemClickListener(
    val selectVipInfo: Ref.ObjectRef<VipInfo>,
    val provider: ToOpenVipItemProvider,
    val adapter: MultiTypeAdapter<*>,
) : OnItemClickListener<VipInfo> {
    override fun onItemClick(position: Int, item: VipInfo) {
        selectVipInfo.element = item
        provider.vipId = item.vipId.orEmpty()
        // A full refresh redraws both the old and the new selection, because the previous position
        // is not tracked.
        adapter.notifyDataSetChanged()
    }
}
