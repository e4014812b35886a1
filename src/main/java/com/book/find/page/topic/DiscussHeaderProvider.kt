/*
 * Binds the header row of a post detail page: the author's avatar, name, level, VIP badge and
 * time, an add-friend button, the post text, an optional topic tag, the title, and a row of image
 * thumbnails. convert fills these views on each bind. setImageInfo rebuilds the thumbnail row from
 * the post's image list, and tapping a thumbnail opens a preview of all the images, starting at
 * that one.
 */
package com.book.find.page.topic

import com.frame.plank.extend.normalize
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.view.isVisible
import com.android.billingclient.api.h0_2
import com.book.find.R
import com.book.find.databinding.FindItemTopicDiscussHeaderBinding
import com.dorvilin.ui.adapter.multi.MultiItemViewBindingHolder
import com.frame.plank.bean.BookSayItemData
import text.StringUtils
import app.util3.ViewUtils
import com.frame.plank.extend.loadImage
import com.frame.plank.extend.loadPlaceholderImage
import com.frame.plank.refresh.ItemViewBindingProviderV2
import viewext.click
import viewext.hide
import viewext.show
import imagepicker.ImagePickerHelper
import app.util.DimenUtils

/**
 * 帖子详情 帖子
 */
class DiscussHeaderProvider(
    val fragment: FragmentDiscussDetail
) : ItemViewBindingProviderV2<FindItemTopicDiscussHeaderBinding, BookSayItemData>() {

    override fun convert(
        holder: MultiItemViewBindingHolder<FindItemTopicDiscussHeaderBinding>?,
        viewBinding: FindItemTopicDiscussHeaderBinding,
        item: BookSayItemData,
        i: Int
    ) {

        viewBinding.civHeader.click {
            h0_2.o(item.userInfo?.uuid).navigate(null, null)
        }

        // Tapping the name runs the avatar's click handler, so both views share one action.
        viewBinding.tvName.click {
            viewBinding.civHeader.callOnClick()
        }

        viewBinding.civHeader.loadPlaceholderImage(item.userInfo?.avatar)

        // When userInfo is null, neither branch runs, so the level and VIP views keep whatever an
        // earlier bind of this holder left in them.
        item.userInfo?.let {
            viewBinding.ivUserLevel.setLevel(it.getLevelKey())
            if (it.isOpenVip()) {
                viewBinding.ivUserVip.setImageResource(R.drawable.find_icon_vip_small_circle)
                viewBinding.ivUserVip.show()
            } else {
                viewBinding.ivUserVip.hide()
            }
        }

        viewBinding.tvName.text = item.userInfo?.nickName

        viewBinding.tvTime.text = "${item.createTime}" + "发布"

        viewBinding.btnAddFriend.update(fragment, item)

        viewBinding.tvDiscussContent.text = item.content.normalize()

        viewBinding.tvDiscussContent.setSelectable(null)

        // The tag is shown only when the post has topic info.
        viewBinding.tvTopic.isVisible = item.topicInfo != null
        viewBinding.tvTopic.text = "#" + item.topicInfo?.topicName + "#"
        viewBinding.tvTopic.click {
            h0_2.n(item.topicInfo?.topicId).navigate(null, null)
        }

        viewBinding.tvDiscussName.text = item.title

        ViewUtils.setClickableText(null, viewBinding.tvDiscussName)

        setImageInfo(viewBinding, item)
    }

    private fun setImageInfo(binding: FindItemTopicDiscussHeaderBinding, data: BookSayItemData) {
        // Clearing the row first keeps a reused holder from piling new thumbnails on top of those
        // from a previous post.
        binding.llImage.removeAllViews()
        // Builds one thumbnail with px_99 width, full row height, a px_5 right margin and
        // center-crop scaling, and captures its index for the preview.
        val addImage = { img: String, index: Int ->
            val view = ImageView(binding.llImage.context)
            val params = LinearLayout.LayoutParams(
                DimenUtils.getDimenPx(com.frame.plank.R.dimen.px_99),
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            params.setMargins(0, 0, DimenUtils.getDimenPx(com.frame.plank.R.dimen.px_5), 0)
            view.scaleType = ImageView.ScaleType.CENTER_CROP
            binding.llImage.addView(view, params)
            view.loadImage(img)
            view.click {
                // Each tap copies the post's full image list into a new preview helper, so the
                // preview covers every image. Tapping the third thumbnail, for example, sets
                // currentPosition to 2.
                val mediaList = data.images?.toMutableList()
                val imagePickerHelper = ImagePickerHelper()
                if (mediaList != null && !mediaList.isEmpty()) {
                    imagePickerHelper.mediaItems.addAll(mediaList)
                }
                imagePickerHelper.anchorView = view
                imagePickerHelper.currentPosition = index
                imagePickerHelper.showPreview(null)
            }
        }
        // A null list and an empty list both count as zero, which hides the row.
        if ((data.images?.size ?: 0) > 0) {
            data.images?.forEachIndexed() { index, s ->
                addImage.invoke(s, index)
            }
            binding.llImage.show()
        } else {
            binding.llImage.hide()
        }
    }
}
