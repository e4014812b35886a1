/*
 * Binds the header item of a recommendation post: it fills in the text fields, picks an official
 * layout or a user-authored layout, and finally rebuilds the nested list of recommended books.
 * convert sets the header and then calls setBookList, which inflates one row per book into
 * llBookList. Views are recycled, so both branches set the avatar and name listeners and the tag,
 * level, VIP and add-friend views, so that nothing carries over from a previously bound item.
 */
package com.book.find.page.recommend

import com.frame.plank.extend.normalize
import com.android.billingclient.api.h0_2
import com.book.find.R
import com.book.find.databinding.FindItemBookFindRecommendDetailHeaderBinding
import com.book.find.databinding.FindItemRecommendDetailBookBinding
import com.book.find.page.detail.FragmentBaseFindDetail
import com.dorvilin.ui.adapter.multi.MultiItemViewBindingHolder
import com.frame.plank.bean.BookSayItemData
import text.StringUtils
import app.util3.ViewUtils
import com.frame.plank.extend.loadPlaceholderImage
import com.frame.plank.refresh.ItemViewBindingProviderV2
import com.frame.plank.widget.BookCoverUrl
import app.util2.AppServices
import viewext.click

class RecommendDetailHeaderProvider(val fragment: FragmentBaseFindDetail) : ItemViewBindingProviderV2<FindItemBookFindRecommendDetailHeaderBinding, BookSayItemData>() {

    override fun convert(holder: MultiItemViewBindingHolder<FindItemBookFindRecommendDetailHeaderBinding>?, viewBinding: FindItemBookFindRecommendDetailHeaderBinding, item: BookSayItemData, position: Int) {

        viewBinding.tvTitle.text = item.title
        viewBinding.tvTime.text = "${item.createTime}发布"
        viewBinding.tvContent.text = item.content.normalize()
        ViewUtils.setClickableText(null, viewBinding.tvContent)
        viewBinding.tvBookSize.text = "${item.bookList?.size}"
        viewBinding.tvReadNum.text = item.readNum
        // A post counts as official when it is flagged as official or when it has no userInfo at
        // all. The else branch still reads userInfo through safe calls.
        if (item.isOfficialRecommend() || item.userInfo == null) {//官方推荐
            viewBinding.civHeader.setImageResource(R.mipmap.find_app_logo_round)
            viewBinding.tvName.text = "青禾官方"
            // Clearing the listeners stops a recycled view from keeping the profile tap of an
            // earlier user post.
            viewBinding.civHeader.setOnClickListener(null)
            viewBinding.tvName.setOnClickListener(null)
            ViewUtils.showViewOnMain(viewBinding.rbPostTag)
            viewBinding.rbPostTag.setText(R.string.find_guanfang)
            ViewUtils.showViewOnMain(viewBinding.rbOfficialRecommend)
            ViewUtils.hideView(viewBinding.ivUserLevel)
            ViewUtils.hideView(viewBinding.ivUserVip)
            ViewUtils.hideView(viewBinding.btnAddFriend)

        } else {//普通用户评论的
            val tagInfo = item.tagInfo
            when {
                // Both a null tag and an empty tag hide the tag view, so only a non-empty tag is
                // shown.
                !tagInfo?.tag.isNullOrEmpty() -> {
                    viewBinding.rbPostTag.text = item.tagInfo?.tag
                    ViewUtils.showViewOnMain(viewBinding.rbPostTag)
                }
                else -> ViewUtils.hideView(viewBinding.rbPostTag)
            }
            viewBinding.civHeader.loadPlaceholderImage(item.userInfo?.avatar)
            viewBinding.tvName.text = item.userInfo?.nickName
            // Tapping the avatar navigates with the author's uuid. The name tap below calls this
            // same handler through callOnClick, so the two taps always do the same thing.
            viewBinding.civHeader.click {
                h0_2.o(item.userInfo?.uuid).navigate(null, null)
            }
            viewBinding.tvName.click {
                viewBinding.civHeader.callOnClick()
            }

            viewBinding.ivUserLevel.setLevel(item.userInfo?.getLevelKey())
            ViewUtils.showViewOnMain(viewBinding.ivUserLevel)
            when {
                item.userInfo?.isOpenVip() == true -> {
                    viewBinding.ivUserVip.setImageResource(R.drawable.find_icon_vip_small_circle)
                    ViewUtils.showViewOnMain(viewBinding.ivUserVip)
                }
                else -> ViewUtils.hideView(viewBinding.ivUserVip)
            }
            ViewUtils.showViewOnMain(viewBinding.btnAddFriend)
            // The button receives the hosting fragment and the whole item, which is the reason the
            // provider holds the fragment.
            viewBinding.btnAddFriend.update(fragment, item)
        }
        setBookList(holder, viewBinding, item)

    }

    private fun setBookList(holder: MultiItemViewBindingHolder<FindItemBookFindRecommendDetailHeaderBinding>?, viewBinding: FindItemBookFindRecommendDetailHeaderBinding, item: BookSayItemData) {
        // Without this, every rebind of a recycled header would append a second copy of the book
        // rows.
        viewBinding.llBookList.removeAllViews()
        item.bookList?.forEach {
            // holder must be non-null whenever bookList has entries, or the !! throws. Passing
            // true attaches each row to llBookList straight away.
            FindItemRecommendDetailBookBinding.inflate(holder!!.mInflater, viewBinding.llBookList, true).run {
                root.click { _ ->
                    AppServices.buildPreviewShareBookRoute(item.userInfo?.nickName ?: "", item.userInfo?.avatar ?: "", it.name, it.author, it.cover, it.intro).navigate(null, null)
                }
                when {
                    // A book with tjy null or empty hides the line. A book with tjy "x" shows the
                    // label prefix followed by x.
                    !it.tjy.isNullOrEmpty() -> {
                        ViewUtils.showViewOnMain(this.tvTuiJian)
                        tvTuiJian.text = "推荐语：${it.tjy}"
                    }
                    else -> ViewUtils.hideView(this.tvTuiJian)
                }
                this.ivBookImg.loadCover(BookCoverUrl(it.cover))
                this.tvBookName.text = it.name
                this.tvBookInfo.text = it.intro
                this.tvBookAuthor.text = it.author
            }
        }
    }
}
