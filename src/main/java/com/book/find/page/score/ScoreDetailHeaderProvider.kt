/*
 * Binds the header row of a score detail page from a say item: poster avatar, level, VIP mark,
 * name, time, content, the first linked book with its rating, and the comment count. The
 * add-friend button gets the fragment and the item so it can update itself. Tapping the book card
 * builds a preview share route from the poster's and the book's fields and navigates to it.
 */
package com.book.find.page.score

import app.util2.AppServices
import viewext.hide
import viewext.click
import viewext.show
import com.android.billingclient.api.i0_2
import com.book.find.R
import com.book.find.databinding.FindBookScoreDetailHeaderBinding
import com.book.find.page.detail.FragmentBaseFindDetail
import com.dorvilin.base.ext.safeGet
import com.dorvilin.ui.adapter.multi.MultiItemViewBindingHolder
import com.frame.plank.bean.BookSayItemData
import com.frame.plank.extend.loadPlaceholderImage
import com.frame.plank.refresh.ItemViewBindingProviderV2
import com.frame.plank.widget.BookCoverUrl

class ScoreDetailHeaderProvider(
    val fragment: FragmentBaseFindDetail
) : ItemViewBindingProviderV2<FindBookScoreDetailHeaderBinding, BookSayItemData>() {

    override fun convert(
        holder: MultiItemViewBindingHolder<FindBookScoreDetailHeaderBinding>?,
        viewBinding: FindBookScoreDetailHeaderBinding,
        item: BookSayItemData,
        position: Int
    ) {
        viewBinding.civHeader.loadPlaceholderImage(item.userInfo?.avatar)
        // Level and VIP views are only touched when userInfo exists; a VIP poster gets the small
        // circle icon, and anyone else has the view hidden.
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
        viewBinding.tvTime.text = "${item.createTime}发布"
        viewBinding.btnAddFriend.update(fragment, item)
        viewBinding.tvContent.text = item.content
        // Only the first book in bookList is shown; when bookList is null or safeGet finds no
        // element at index 0, the whole book block is skipped.
        item.bookList?.let { safeGet(0, it) }?.let { data ->
            viewBinding.ivBookImg.loadCover(BookCoverUrl(data.cover))
            // The star value comes from the say item, not the book, so it is the poster's rating.
            viewBinding.ratingBar.rating = item.getShowBookStar()
            viewBinding.tvBookName.text = data.name
            viewBinding.tvBookAuthor.text = data.author + " 著"
            viewBinding.cardBook.click {
                AppServices.buildPreviewShareBookRoute(
                    item.userInfo?.nickName,
                    item.userInfo?.avatar,
                    data.name,
                    data.author,
                    data.cover,
                    data.intro
                ).navigate(null, null)
            }
        }
        viewBinding.tvPingLun.text = i0_2.d("评论  ${item.commentNum}")
    }
}
