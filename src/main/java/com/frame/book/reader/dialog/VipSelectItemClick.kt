/*
 * Item-click listener for the VIP list. It writes the tapped VipInfo into the shared selection
 * reference, sets its vipId on the shared provider (empty when null), and redraws the list.
 */
package com.frame.book.reader.dialog

import com.dorvilin.ui.adapter.multi.MultiTypeAdapter
import com.dorvilin.ui.adapter.multi.OnItemClickListener
import com.frame.plank.bean.VipInfo
import kotlin.jvm.internal.Ref

class VipSelectItemClick(
    private val selectVipInfo: Ref.ObjectRef<VipInfo?>,
    private val provider: Ref.ObjectRef<ToOpenVipItemProvider>,
    private val adapter: MultiTypeAdapter<Any>,
) : OnItemClickListener<VipInfo> {
    override fun onItemClick(position: Int, item: VipInfo) {
        val info = item
        selectVipInfo.element = info
        provider.element.vipId = info.vipId ?: ""
        adapter.notifyDataSetChanged()
    }
}
