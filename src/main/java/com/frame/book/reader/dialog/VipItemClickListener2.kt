/*
 * Handles taps on VIP plan items: records the tapped VipInfo, passes its id to the shared provider
 * and redraws the whole list.
 */
package com.frame.book.reader.dialog

import com.dorvilin.ui.adapter.multi.MultiTypeAdapter
import com.dorvilin.ui.adapter.multi.OnItemClickListener
import com.frame.plank.bean.VipInfo
import kotlin.jvm.internal.Ref

class VipItemClickListener2(
    val selectedVipInfo: Ref.ObjectRef<VipInfo?>,
    val providerRef: Ref.ObjectRef<ToOpenVipItemProvider>,
    val adapter: MultiTypeAdapter<Any>,
) : OnItemClickListener<Any?> {

    /**
     * Items must be VipInfo; a null vipId is passed on as an empty string.
     */
    override fun onItemClick(position: Int, item: Any?) {
        (item as VipInfo).let {
            selectedVipInfo.element = it
            providerRef.element.vipId = it.vipId ?: ""
            adapter.notifyDataSetChanged()
        }
    }
}
