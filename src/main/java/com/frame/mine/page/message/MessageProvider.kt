/*
 * Binds a MessageItem to one message-list row. The icon is set from a drawable resource id, the
 * count badge appears only when messageCount is non-empty, and a click on the content area runs
 * the item's callback if it has one.
 */
package com.frame.mine.page.message

import com.dorvilin.ui.adapter.multi.ItemViewBindingProvider
import com.dorvilin.ui.adapter.multi.MultiItemViewBindingHolder
import com.frame.mine.databinding.MineItemMyMessageBinding
import viewext.click
import viewext.hide
import viewext.show

/**
 * 消息列表数据提供者
 */
class MessageProvider :
    ItemViewBindingProvider<MineItemMyMessageBinding, MessageItem>() {
    override fun convert(
        holder: MultiItemViewBindingHolder<MineItemMyMessageBinding>,
        viewBinding: MineItemMyMessageBinding,
        item: MessageItem,
        position: Int
    ) {
        viewBinding.ivIcon.setImageResource(item.icon)
        viewBinding.tvTitle.text = item.title
        // For example "3" shows the badge with 3, while the default "" hides it.
        if (!item.messageCount.isNullOrEmpty()) {
            viewBinding.rbMessageCount.text = item.messageCount
            viewBinding.rbMessageCount.show()
        } else {
            viewBinding.rbMessageCount.hide()
        }
        viewBinding.tvTime.text = item.time
        viewBinding.tvMessageContent.text = item.preview
        
        // The listener is set on every bind, so a recycled row always runs the callback of the
        // item it currently shows.
        viewBinding.rlContent.click {
            item.callback?.invoke()
        }
    }
}
