/*
 * Binds rows of a user's posted topics, showing the position and "#name". A row tap goes through
 * MediaFactoryListener(0) to the companion onItemClick. That method opens the topic by its topicId
 * and passes the whole item along.
 */
package com.book.find.page.home

import android.annotation.SuppressLint
import com.android.billingclient.api.h0_2
import com.book.find.databinding.FindItemMyPostTopicBinding
import com.dorvilin.ui.adapter.multi.ItemViewBindingProvider
import com.dorvilin.ui.adapter.multi.MultiItemViewBindingHolder
import com.dorvilin.ui.adapter.multi.OnItemClickListener
import com.frame.plank.bean.BookTopicData

class UserMySendPostTopicProvider : ItemViewBindingProvider<FindItemMyPostTopicBinding, BookTopicData>(){
    init {
        // Only the generic argument is unchecked, so MediaFactoryListener must still implement
        // OnItemClickListener or construction throws.
        @Suppress("UNCHECKED_CAST")
        setOnItemClickListener(MediaFactoryListener(0) as OnItemClickListener<BookTopicData>)
    }

    companion object {
        /**
         * A tap on a topic row (MediaFactoryListener's row role): the topic opens.
         */
        @JvmStatic
        fun onItemClick(position: Int, item: BookTopicData) {
            h0_2.n(item.topicId)
                .apply { putParcelable("detail", item) }
                .navigate(null, null)
        }
    }

    @SuppressLint("SetTextI18n")
    override fun convert(
        holder: MultiItemViewBindingHolder<FindItemMyPostTopicBinding>,
        viewBinding: FindItemMyPostTopicBinding,
        item: BookTopicData,
        position: Int
    ) {
        // The position is shown unchanged, and the name gets a "#" prefix.
        viewBinding.tvIndex.text = position.toString()
        viewBinding.tvTopicName.text = "#${item.topicName}"
    }
}
