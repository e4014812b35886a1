/*
 * Binds SystemMessageData to a system-notice row and handles row clicks. Before display, a null
 * title or content becomes an empty string and then goes through i0_2.d; the creation date is
 * shown as given. A click passes the title and url to e_2.i and calls navigate, but only when the
 * url is present.
 */
package com.frame.mine.page.message

import com.android.billingclient.api.i0_2
import com.blankj.utilcode.util.e_2
import com.dorvilin.ui.adapter.multi.ItemViewBindingProvider
import com.dorvilin.ui.adapter.multi.MultiItemViewBindingHolder
import com.frame.mine.databinding.MineItemSystemNoticeBinding
import com.frame.plank.bean.SystemMessageData

/**
 * 系统通知提供类
 */
class SystemNoticeProvider : ItemViewBindingProvider<MineItemSystemNoticeBinding, SystemMessageData>() {
    
    /**
     * Registered once when the provider is built, so it applies to every row this provider binds.
     */
    init {
        // 设置item点击事件监听器
        setOnItemClickListener { _, data ->
            val url = data.url
            // A null or empty url makes the click do nothing.
            if (url != null && url.length > 0) {
                e_2.i(i0_2.d(data.title.orEmpty()), data.url).navigate(null, null)
            }
        }
    }
    
    override fun convert(
        holder: MultiItemViewBindingHolder<MineItemSystemNoticeBinding>,
        viewBinding: MineItemSystemNoticeBinding,
        item: SystemMessageData,
        position: Int
    ) {
        viewBinding.tvTitle.text = i0_2.d(item.title.orEmpty())
        viewBinding.tvContent.text = i0_2.d(item.content.orEmpty())
        viewBinding.tvTime.text = item.create_date
    }
}
