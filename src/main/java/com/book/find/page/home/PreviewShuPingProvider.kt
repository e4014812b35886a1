/*
 * Binds a PreviewShuPingItem into a review row, filling the avatar, nickname, review content and
 * counts from the post. When the post's list has a first book, a mentioned-book line shows its
 * name and the cover shows that book. Tapping that line opens a share-preview route that
 * AppServices builds from the poster and book fields. Otherwise the line is hidden and the cover
 * is loaded without a URL. A tap anywhere else on the row navigates using uuid and the code "1".
 */
package com.book.find.page.home

import com.android.billingclient.api.h0_2
import com.android.billingclient.api.i0_2
import com.book.find.databinding.FindItemMyPostPreviewShupingBinding
import com.dorvilin.base.ext.safeGet
import com.dorvilin.ui.adapter.multi.ItemViewBindingProvider
import com.dorvilin.ui.adapter.multi.MultiItemViewBindingHolder
import com.frame.plank.extend.loadPlaceholderImage
import com.frame.plank.widget.BookCoverAuthor
import com.frame.plank.widget.BookCoverName
import com.frame.plank.widget.BookCoverUrl
import app.util2.AppServices
import viewext.hide
import viewext.show
import viewext.click

class PreviewShuPingProvider (val uuid:String) : ItemViewBindingProvider<
        FindItemMyPostPreviewShupingBinding, PreviewShuPingItem>() {
    override fun convert(
        holder: MultiItemViewBindingHolder<FindItemMyPostPreviewShupingBinding>,
        viewBinding: FindItemMyPostPreviewShupingBinding,
        item: PreviewShuPingItem,
        i: Int
    ) {
        val book = item.data.bookList?.let { safeGet(0, it) }
        if (book != null) {
            viewBinding.tvWithBook.text = "提到的书籍：《${book.name}》"
            viewBinding.tvWithBook.click { _ ->
                AppServices.buildPreviewShareBookRoute(
                    userName = item.data.userInfo?.nickName,
                    userAvatar = item.data.userInfo?.avatar,
                    bookName = book.name,
                    bookAuthor = book.author,
                    bookCover = book.cover,
                    bookIntro = book.intro
                ).navigate(null, null)
            }
            viewBinding.tvWithBook.show()
            viewBinding.ivBookCover.loadCover(
                cover = BookCoverUrl(book.cover),
                name = BookCoverName(book.name),
                author = BookCoverAuthor(book.author),
            )
        } else {
            // Hiding and resetting here matter because holders are reused; a row without a book
            // would otherwise still show the previous row's book line and cover.
            viewBinding.tvWithBook.hide()
            viewBinding.ivBookCover.loadCover(BookCoverUrl(null))
        }
        viewBinding.civHeader.loadPlaceholderImage(
            item.data.userInfo?.avatar
        )
        viewBinding.tvUserName.text = item.data.userInfo?.nickName
        viewBinding.tvContent.text = item.data.content
        viewBinding.tvComment.text = item.data.commentNum
        viewBinding.tvZan.text = item.data.likeNum
        // Set on every bind so a recycled holder never keeps another post's like state.
        viewBinding.givZan.isSelected = item.data.isAddLike()
        viewBinding.root.click { _ ->
            h0_2.p(
                uuid,
                "1",
                i0_2.d("精彩书评")
            ).navigate(null, null)
        }
    }
}
