/*
 * Binds the post row at the top of a detail list: author line, reward and badge, content and
 * topic, then a picture banner and one inflated row per linked book. convert fills the simple
 * views itself and hands pictures and books to setImages and setBookList, which reset their part
 * first. The companion's onBannerItemClick opens the full-screen preview of a post's pictures at a
 * given index. The fragment given is passed to the follow button so it can act for that screen.
 */
package com.book.find.page.forum

import android.widget.ImageView
import com.android.billingclient.api.h0_2
import com.book.find.R
import com.book.find.databinding.FindItemForumDetailHeaderBinding
import com.book.find.databinding.FindItemRecommendDetailBookBinding
import com.book.find.page.detail.FragmentBaseFindDetail
import com.dorvilin.ui.adapter.multi.MultiItemViewBindingHolder
import com.frame.plank.bean.BookSayItemData
import com.frame.plank.extend.loadImage
import com.frame.plank.extend.loadPlaceholderImage
import com.frame.plank.extend.normalize
import com.frame.plank.refresh.ItemViewBindingProviderV2
import com.frame.plank.widget.BookCoverUrl
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import com.youth.banner.listener.OnPageChangeListener
import app.util2.AppServices
import app.util3.ViewUtils
import imagepicker.ImagePickerHelper
import viewext.click
import viewext.hide
import viewext.setVisible
import viewext.show

/**
 * The post on top of its detail page: the author (follow or delete button), time, reward, the
 * featured badge, the content, its topic, its pictures in a banner with the page count, and the books
 * linked to it.
 */
class ForumDetailHeaderProvider(val fragment: FragmentBaseFindDetail) :
    ItemViewBindingProviderV2<FindItemForumDetailHeaderBinding, BookSayItemData>() {

    override fun convert(
        holder: MultiItemViewBindingHolder<FindItemForumDetailHeaderBinding>?,
        viewBinding: FindItemForumDetailHeaderBinding,
        item: BookSayItemData,
        position: Int
    ) {
        viewBinding.run {
            civHeader.loadPlaceholderImage(item.userInfo?.avatar)
            tvName.text = item.userInfo?.nickName
            civHeader.click { h0_2.o(item.userInfo?.uuid).navigate(null, null) }
            // A tap on the name reuses the avatar's click, so both open the same route.
            tvName.click { civHeader.callOnClick() }
            ivUserLevel.setLevel(item.userInfo?.getLevelKey())
            // Only an explicit true shows the VIP mark; a missing user or false hides it, so a
            // reused view never keeps an earlier post's mark.
            if (item.userInfo?.isOpenVip() == true) {
                ivUserVip.setImageResource(R.drawable.find_icon_vip_small_circle)
                ivUserVip.show()
            } else {
                ivUserVip.hide()
            }
            btnAddFriend.update(fragment, item)
            tvTime.text = item.createTime
            // award_midou takes precedence: with both rewards above zero, e.g. 5 and 3, only the 5
            // is shown; with neither, the view just hides and keeps its old text.
            tvReward.setVisible(item.award_midou > 0 || item.award_ticket > 0)
            if (item.award_midou > 0) {
                tvReward.text = "悬赏${item.award_midou}青柚"
            } else if (item.award_ticket > 0) {
                tvReward.text = "悬赏${item.award_ticket}书票"
            }
            rbBestPost.setVisible(item.isGoodPost())
            tvContent.text = item.content.normalize()
            ViewUtils.setClickableText(null, tvContent)
            // The topic name is wrapped in # marks, e.g. a topic named X shows #X#; without a
            // topic the view hides.
            if (item.topicInfo != null) {
                tvTopic.show()
                tvTopic.text = "#${item.topicInfo?.topicName}#"
                tvTopic.click { h0_2.n(item.topicInfo?.topicId).navigate(null, null) }
            } else {
                tvTopic.hide()
            }
        }
        // Pictures and books are bound last; both hide or clear their part first, so a reused row
        // shows nothing of an earlier post.
        setImages(viewBinding, item)
        setBookList(holder, viewBinding, item)
    }

    private fun setImages(binding: FindItemForumDetailHeaderBinding, item: BookSayItemData) {
        // A null list counts as empty. The banner needs one picture and the counter at least two,
        // e.g. 3 pictures show the banner with 1/3.
        val images = item.images.orEmpty()
        binding.banner.setVisible(images.isNotEmpty())
        binding.rbBannerPage.setVisible(images.size > 1)
        // A post without pictures gets no adapter or listeners set.
        if (images.isEmpty()) return
        binding.rbBannerPage.text = "1/${images.size}"
        binding.banner.setAdapter(object : BannerImageAdapter<String>(images) {
            override fun onBindView(holder: BannerImageHolder, data: String, position: Int, size: Int) {
                holder.imageView.scaleType = ImageView.ScaleType.CENTER_CROP
                holder.imageView.loadImage(data)
            }
        })
        // Pictures don't turn on their own, so the counter changes only with swipes.
        binding.banner.isAutoLoop(false)
        binding.banner.addOnPageChangeListener(object : OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageSelected(position: Int) {
                // position is 0-based, so with 3 pictures the third page shows 3/3.
                binding.rbBannerPage.text = "${position + 1}/${images.size}"
            }
            override fun onPageScrollStateChanged(state: Int) {}
        })
        binding.banner.setOnBannerListener(ForumBannerListener(0, item, binding))
    }

    private fun setBookList(
        holder: MultiItemViewBindingHolder<FindItemForumDetailHeaderBinding>?,
        binding: FindItemForumDetailHeaderBinding,
        item: BookSayItemData
    ) {
        // Cleared before the inflater check, so even when that check returns early no old book
        // rows remain.
        binding.llBookList.removeAllViews()
        // Without a holder there is no inflater, and no book rows are shown.
        val inflater = holder?.mInflater ?: return
        item.bookList?.forEach { book ->
            FindItemRecommendDetailBookBinding.inflate(inflater, binding.llBookList, true).run {
                ivBookImg.loadCover(BookCoverUrl(book.cover))
                tvBookName.text = book.name
                tvBookAuthor.text = book.author
                tvBookInfo.text = book.intro
                tvTuiJian.hide()
                // A tap opens the share-preview route with the poster's name and avatar, empty
                // when missing, and the book's own fields.
                root.click {
                    AppServices.buildPreviewShareBookRoute(
                        item.userInfo?.nickName ?: "", item.userInfo?.avatar ?: "",
                        book.name, book.author, book.cover, book.intro
                    ).navigate(null, null)
                }
            }
        }
    }

    companion object {
        /**
         * A tap on a picture of the banner: the pictures open full screen at the one tapped.
         */
        @JvmStatic
        fun onBannerItemClick(item: BookSayItemData, binding: FindItemForumDetailHeaderBinding, data: Any?, position: Int) {
            ImagePickerHelper().apply {
                item.images?.let { mediaItems.addAll(it) }
                anchorView = binding.banner
                // Set before showPreview, so the preview opens at the tapped picture rather than
                // the first; the helper is new on every tap and holds all of the post's pictures.
                currentPosition = position
                showPreview(binding.root.context)
            }
        }
    }
}
