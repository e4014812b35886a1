/*
 * Binds a topic row of the publish screen by writing the topic's name into the row's root text
 * view. Click handling is left to the screen that registers the provider.
 */
package com.book.find.page.forum.send

import com.book.find.databinding.FindItemSendCircleHotTopicBinding
import com.dorvilin.ui.adapter.multi.ItemViewBindingProvider
import com.dorvilin.ui.adapter.multi.MultiItemViewBindingHolder
import com.frame.plank.bean.BookTopicData

/**
 * A topic offered under the text of a new post, shown as "#name#"; a tap (set by the screen) binds
 * the post to it.
 */
class SendCircleHotTopicProvider : ItemViewBindingProvider<FindItemSendCircleHotTopicBinding, BookTopicData>() {

    override fun convert(
        holder: MultiItemViewBindingHolder<FindItemSendCircleHotTopicBinding>,
        viewBinding: FindItemSendCircleHotTopicBinding,
        item: BookTopicData,
        position: Int,
    ) {
        // The name is put between # marks, e.g. a topic named X shows #X#.
        viewBinding.root.text = "#${item.topicName}#"
    }
}
