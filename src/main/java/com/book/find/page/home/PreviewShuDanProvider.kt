/*
 * Binds a PreviewShuDanItem into its row: the first book of the post's list sets the cover, and
 * the poster's avatar, nickname, title, comment count and like count fill the rest. Clicking the
 * row builds a navigation target from uuid, the code "3" and a fixed label. It adds the item's
 * isFav flag under the "isFav" key and then navigates.
 */
package com.book.find.page.home

import com.android.billingclient.api.h0_2
import com.android.billingclient.api.i0_2
import com.book.find.databinding.FindItemMyPostPreviewShudanBinding
import com.dorvilin.base.ext.safeGet
import com.dorvilin.ui.adapter.multi.ItemViewBindingProvider
import com.dorvilin.ui.adapter.multi.MultiItemViewBindingHolder
import com.frame.plank.extend.loadPlaceholderImage
import com.frame.plank.widget.BookCoverAuthor
import com.frame.plank.widget.BookCoverName
import com.frame.plank.widget.BookCoverUrl
import viewext.click

class PreviewShuDanProvider(val uuid:String) : ItemViewBindingProvider<
        FindItemMyPostPreviewShudanBinding, PreviewShuDanItem>() {
    override fun convert(
        holder: MultiItemViewBindingHolder<FindItemMyPostPreviewShudanBinding>,
        viewBinding: FindItemMyPostPreviewShudanBinding,
        item: PreviewShuDanItem,
        i: Int
    ) {

        // A null bookList skips the safeGet call entirely, so book is null in that case too.
        val book = item.data.bookList?.let { safeGet(0, it) }
        if (book != null) {
            viewBinding.ivBookCover.loadCover(
                cover = BookCoverUrl(book.cover),
                name = BookCoverName(book.name),
                author = BookCoverAuthor(book.author),
            )
        } else {
            // Rows are recycled, so a post with no book must still reset the cover; otherwise the
            // previous row's cover would stay visible.
            viewBinding.ivBookCover.loadCover(BookCoverUrl(null))
        }
        viewBinding.civHeader.loadPlaceholderImage(
            item.data.userInfo?.avatar
        )
        viewBinding.tvUserName.text = item.data.userInfo?.nickName
        viewBinding.tvContent.text = item.data.title
        viewBinding.tvComment.text = item.data.commentNum
        viewBinding.tvZan.text = item.data.likeNum
        viewBinding.givZan.isSelected = item.data.isAddLike()
        viewBinding.root.click { _ ->
            h0_2.p(
                uuid,
                "3",
                i0_2.d("热门书单")
            ).also {
                it.putBoolean("isFav",item.isFav)
            }.navigate(null, null)
        }
    }
}
