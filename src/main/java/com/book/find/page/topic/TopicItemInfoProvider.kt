/*
 * Binds one topic row with its image, name, description and a rank marker. The first three
 * positions show rank drawables, and later positions show the one-based position as text. Clicking
 * a row navigates via h0_2.n with that row's topicId.
 */
package com.book.find.page.topic

import com.android.billingclient.api.h0_2
import com.book.find.R
import com.book.find.databinding.FindItemTopicListInfoBinding
import com.dorvilin.ui.adapter.multi.ItemViewBindingProvider
import com.dorvilin.ui.adapter.multi.MultiItemViewBindingHolder
import com.frame.plank.bean.BookTopicData
import com.bumptech.glide.request.RequestOptions
import com.frame.plank.extend.loadImage
import viewext.invisible
import viewext.show

class TopicItemInfoProvider : ItemViewBindingProvider<FindItemTopicListInfoBinding, BookTopicData>() {

    init {
        // Set once per provider instance, so every row shares one handler that routes by the
        // clicked item's topicId.
        setOnItemClickListener { _, data ->
            h0_2.n(data.topicId).navigate(null, null)
        }
    }

    override fun convert(
        holder: MultiItemViewBindingHolder<FindItemTopicListInfoBinding>,
        viewBinding: FindItemTopicListInfoBinding,
        item: BookTopicData,
        position: Int,
    ) {
        viewBinding.ivTopicImg.loadImage(item.topicImg, options = DefaultTopicImageLoader)
        viewBinding.tvTopicName.text = item.topicName
        viewBinding.tvTopicInfo.text = item.topicInfo

        // Each branch sets both rank views, so a reused row never keeps the other rank view
        // visible.
        when (position) {
            0 -> {
                viewBinding.ivTopicRank.setImageResource(R.drawable.find_icon_topic_rank_one)
                viewBinding.tvTopicRank.invisible()
                viewBinding.ivTopicRank.show()
            }

            1 -> {
                viewBinding.ivTopicRank.setImageResource(R.drawable.find_icon_topic_rank_two)
                viewBinding.tvTopicRank.invisible()
                viewBinding.ivTopicRank.show()
            }

            2 -> {
                viewBinding.ivTopicRank.setImageResource(R.drawable.find_icon_topic_rank_three)
                viewBinding.tvTopicRank.invisible()
                viewBinding.ivTopicRank.show()
            }

            else -> {
                // Position is zero-based, so position 5 shows rank 6.
                viewBinding.tvTopicRank.text = (position + 1).toString()
                viewBinding.tvTopicRank.show()
                viewBinding.ivTopicRank.invisible()
            }
        }
    }

    /**
     * Uses the same drawable for placeholder and error, so a loading image and a failed image look
     * the same.
     */
    private data object DefaultTopicImageLoader : (RequestOptions) -> Unit {
        override fun invoke(requestBuild: RequestOptions) {
            requestBuild.placeholder(R.drawable.find_default_topic_img)
            requestBuild.error(R.drawable.find_default_topic_img)
        }
    }

}
