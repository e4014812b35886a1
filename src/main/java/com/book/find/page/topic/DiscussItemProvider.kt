/*
 * Binds one discussion row in a multi-type list: convert fills the author header, title and
 * content, the favourite and comment counts, the topic tag and an image strip from a
 * BookSayItemData. A row tap goes through the listener registered in init, and handleItemClick
 * opens the detail page for that discussion. When the detail page returns, onDetailResult writes
 * the comment count and favourite state back into the same data object and refreshes the whole
 * adapter. The image strip is filled in a posted runnable, because each cell's size depends on the
 * strip's measured width.
 */
package com.book.find.page.topic

import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.room.p_2
import com.android.billingclient.api.h0_2
import com.book.find.R
import com.book.find.databinding.FindItemDiscussBinding
import com.dorvilin.ui.adapter.multi.ItemViewBindingProvider
import com.dorvilin.ui.adapter.multi.MultiItemViewBindingHolder
import com.dorvilin.ui.adapter.multi.OnItemClickListener
import com.frame.plank.bean.BookSayItemData
import com.frame.plank.extend.loadImage
import com.frame.plank.extend.loadPlaceholderImage
import com.frame.plank.extend.normalize
import com.frame.plank.extend.setClickableText
import com.frame.plank.widget.ui.ActivityCommon
import imagepicker.ImagePickerHelper
import app.router.RouteResult
import app.util.DimenUtils
import viewext.click
import viewext.hide
import viewext.show
import viewext.setVisible

/**
 * 说说item
 */
class DiscussItemProvider(val activity: ActivityCommon) :
    ItemViewBindingProvider<FindItemDiscussBinding, BookSayItemData>() {

    init {
        // The cast only changes the listener's generic type, so the check is unchecked and
        // suppressed; it runs once, when the provider is built.
        @Suppress("UNCHECKED_CAST")
        setOnItemClickListener(ForwardingCallbacks(this) as OnItemClickListener<BookSayItemData>)
    }

    /**
     * 设置用户的基本信息
     */
    private fun setBaseInfo(binding: FindItemDiscussBinding, data: BookSayItemData) {
        // Both the avatar and the name use the uuid of the data bound this time, which is null
        // when userInfo is null.
        binding.civHeader.click {
            h0_2.o(data.userInfo?.uuid)
                .navigate(null, null)
        }
        binding.tvName.click {
            h0_2.o(data.userInfo?.uuid)
                .navigate(null, null)
        }
        binding.civHeader.loadPlaceholderImage(data.userInfo?.avatar)
        binding.tvName.text = data.userInfo?.nickName
        // The level and VIP views are only updated when userInfo is not null; otherwise they keep
        // whatever they last showed.
        with(data.userInfo) {
            if (null != this) {
                binding.ivUserLevel.setLevel(getLevelKey())
                if (isOpenVip()) {
                    binding.ivUserVip.setImageResource(R.drawable.find_icon_vip_small_circle)
                    binding.ivUserVip.show()
                } else {
                    binding.ivUserVip.hide()
                }
            }
        }
    }

    /**
     * 内容：名字和内容
     */
    private fun setContent(binding: FindItemDiscussBinding, data: BookSayItemData) {
        // A null or empty title hides this view, but the text is still assigned.
        binding.tvDiscussName.visibility =
            if (data.title.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.tvDiscussName.text = data.title
        setClickableText(null, binding.tvDiscussName)
        binding.tvDiscussContent.text = data.content.normalize()
        binding.tvDiscussContent.setSelectable(null)
        // 收藏和评论
        binding.tvCollectNum.text = data.favNum
        binding.tvCommentNum.text = data.commentNum
    }

    private fun setImageInfo(binding: FindItemDiscussBinding, data: BookSayItemData) {
        val ivImages = data.images
        if (ivImages.isNullOrEmpty()) {
            binding.flImage.hide()
        } else {
            // The same 4px dimen sets both the divider size and the gap subtracted when sizing the
            // cells.
            val padding = DimenUtils.getDimenPx(com.frame.plank.R.dimen.px_4)
            binding.flImage.show()
            binding.flImage.setDividerDrawable(
                GradientDrawable().apply {
                    setSize(padding, padding)
                }
            )

            // Clearing now stops a recycled row from showing old images until the post runs.
            // Clearing again inside the post means each queued run starts from an empty strip,
            // even after several quick rebinds.
            binding.flImage.removeAllViews()
            binding.flImage.post {
                binding.flImage.removeAllViews()
                // The width is read inside post because the strip may not be measured yet during
                // bind.
                val expectedWidth = binding.flImage.width

                // Three cells share the width minus two gaps, using integer division. For example,
                // with a width of 330 and padding of 4: (330 - 8) / 3 = 107.
                val width = (expectedWidth - padding * 2) / 3

                // One square cell is added for every URL, in list order. The index is captured so
                // a tap knows which image was chosen.
                data.images?.forEachIndexed { index, url ->
                    val imageView = ImageView(binding.flImage.context)
                    val layoutParams = LinearLayout.LayoutParams(width, width)
                    imageView.scaleType = ImageView.ScaleType.CENTER_CROP
                    binding.flImage.addView(imageView, layoutParams)
                    imageView.loadImage(url)

                    imageView.setOnClickListener {
                        // The helper gets a list copy of all images, the tapped view as its anchor
                        // and the tapped index as its starting position.
                        val imgList = data.images?.toList()
                        val builder = ImagePickerHelper()
                        imgList?.let {
                            builder.mediaItems.addAll(it)
                        }
                        builder.anchorView = imageView
                        builder.currentPosition = index
                        builder.showPreview(null)
                    }
                }
            }
        }
    }

    private fun setTopicInfo(binding: FindItemDiscussBinding, data: BookSayItemData) {
        if (data.topicInfo == null) {
            binding.tvTopic.visibility = View.GONE
        } else {
            binding.tvTopic.visibility = View.VISIBLE
            // The name is wrapped in hash marks, so "reading" shows as "#reading#".
            binding.tvTopic.text = "#${data.topicInfo?.topicName}#"
        }
    }

    override fun convert(
        holder: MultiItemViewBindingHolder<FindItemDiscussBinding>?,
        viewBinding: FindItemDiscussBinding,
        item: BookSayItemData,
        position: Int,
    ) {
        setBaseInfo(viewBinding, item)
        setContent(viewBinding, item)
        setTopicInfo(viewBinding, item)
        setImageInfo(viewBinding, item)
    }

    companion object {
        /** A discussion row's tap (ForwardingCallbacks' row role): the discussion's detail. */
        @JvmStatic
        fun handleItemClick(
            provider: DiscussItemProvider,
            position: Int,
            data: BookSayItemData,
        ) {
            val saysId = data.saysId
            val request = p_2.b(
                "/plank/bind_fragment",
                "KEY_FRAGMENT",
                "/find/FragmentTopicDiscussDetail",
                Int.MIN_VALUE,
                "KEY_EXTRA"
            )
            request.putString("id", saysId)
            // The route runs asynchronously on the provider's activity, and its result is handled
            // in onDetailResult.
            request.navigateAsync(provider.activity) {
                onDetailResult(data, provider, it)
            }
        }

        private fun onDetailResult(
            data: BookSayItemData,
            provider: DiscussItemProvider,
            result: RouteResult,
        ) {

            // Nothing changes unless both extras are present.
            if (result.hasAllExtras("commentNum", "hadFav")) {
                val intent = result.data
                data.commentNum = intent.getStringExtra("commentNum")
                // The favourite count only goes up if the item was not already marked as
                // favourited and the result says "1", so it is never counted twice.
                if (!data.isAddFav()) {
                    if ("1" == intent.getStringExtra("hadFav")) {
                        data.addFavNum()
                    }
                }
                // This redraws every row, not just the tapped position.
                provider.mAdapter.notifyDataSetChanged()
            }
        }
    }
}
