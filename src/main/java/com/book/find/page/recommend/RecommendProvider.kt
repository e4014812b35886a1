/*
 * Binds one recommended book-list entry in a multi-type list. It shows the title, a favourite
 * count with an optimistic toggle, up to four book slots, author or official branding, and a
 * tag-plus-count label. Clicking the row navigates with a ForumCommentListener that holds the item
 * and this provider. When that detail closes, onCommentResult copies the returned comment count
 * and like flag onto the same item and refreshes the adapter. Favourite taps change the item and
 * views first, then call FindApi, and undo the change in the request's error block.
 */
package com.book.find.page.recommend

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.android.billingclient.api.h0_2
import com.book.find.R
import com.book.find.databinding.FindItemBestBookListBinding
import com.book.find.http.FindApi
import com.dorvilin.base.ext.mainScope
import com.dorvilin.base.rxhttp.await.await
import com.dorvilin.ui.adapter.multi.ItemViewBindingProvider
import com.dorvilin.ui.adapter.multi.MultiItemViewBindingHolder
import com.frame.plank.bean.BookSayBookData
import com.frame.plank.bean.BookSayItemData
import com.frame.plank.bean.BookSayUserData
import com.frame.plank.extend.loadPlaceholderImage
import com.frame.plank.widget.BookCoverUrl
import com.frame.plank.widget.BookCoverView
import com.frame.plank.widget.ui.FragmentCommon
import errors.GlobalErrorHandler
import app.util2.AppServices
import app.util3.ViewUtils
import androidx.lifecycle.lifecycleScope

/**
 * 推荐书单条目
 * 精选/精华/官方推荐
 */
class RecommendProvider(val fragment: FragmentCommon) : ItemViewBindingProvider<FindItemBestBookListBinding, BookSayItemData>() {
    init {
        setOnItemClickListener { _, item ->
            h0_2.k(item.saysId).navigateAsync(fragment.requireActivity(), com.book.find.page.forum.ForumCommentListener(item, this))
        }
    }

    companion object {
        /**
         * The book list's detail closed (ForumCommentListener's result role): its counts read back.
         */
        @JvmStatic
        fun onCommentResult(item: BookSayItemData, provider: RecommendProvider, result: app.router.RouteResult) {
                // The item and list are updated only when both extras are present; otherwise
                // nothing changes.
                if (result.hasAllExtras("commentNum", "hadLike")) {
                    item.commentNum = result.data.getStringExtra("commentNum")
                    //如果评论点赞后,列表的点赞数也要+1
                    if (!item.isAddLike() && result.data.getStringExtra("hadLike") == "1") {
                        item.addLikeNum()
                    }
                    // The whole adapter is refreshed because the item's position is not known
                    // here.
                    provider.mAdapter.notifyDataSetChanged()
                }
        }
    }

    override fun convert(
            holder: MultiItemViewBindingHolder<FindItemBestBookListBinding>,
            viewBinding: FindItemBestBookListBinding,
            item: BookSayItemData,
            position: Int
    ) {
        viewBinding.tvTitle.text = item.title
        viewBinding.tvCollectCount.text = item.favNum
        viewBinding.tvCollectCount.isSelected = item.isAddFav()
        // The toggle body runs only inside the lambda handed to doLoginAction, so the favourite
        // change waits on that login check.
        ViewUtils.setDelayedClickListener(viewBinding.tvCollectCount) {
            AppServices.getUserCenterService().doLoginAction(fragment, false, null, {
                // Optimistic add: the text comes from addFavNum before the request, and if addFav
                // fails, the error block replaces it with deleteFav's result and clears the
                // selected state.
                if (!item.isAddFav()) {
                    viewBinding.tvCollectCount.text = item.addFavNum()
                    viewBinding.tvCollectCount.isSelected = true
                    fragment.lifecycleScope.mainScope {
                        FindApi.addFav(item.saysId).await {
                            GlobalErrorHandler.errorHandler?.invoke(it)
                            viewBinding.tvCollectCount.text = item.deleteFav()
                            viewBinding.tvCollectCount.isSelected = false
                        }
                    }
                } else {
                    // Removing mirrors adding: deleteFav's text shows at once, and addFavNum
                    // restores the count and selection if the deleteFav request fails.
                    viewBinding.tvCollectCount.text = item.deleteFav()
                    viewBinding.tvCollectCount.isSelected = false
                    fragment.lifecycleScope.mainScope {
                        FindApi.deleteFav(item.saysId).await {
                            GlobalErrorHandler.errorHandler?.invoke(it)
                            viewBinding.tvCollectCount.text = item.addFavNum()
                            viewBinding.tvCollectCount.isSelected = true
                        }
                    }
                }
            })
        }

        // Both a null list and an empty list hide the whole book row.
        if (item.bookList.isNullOrEmpty()) {
            viewBinding.llBook.visibility = View.GONE
        } else {
            viewBinding.llBook.visibility = View.VISIBLE
            //第一本书状态
            val book = item.bookList?.getOrNull(0)
            val user = item.userInfo
            setBookInfo(book, user, viewBinding.llBookOne, viewBinding.ivBookImgOne, viewBinding.tvBookNameOne)
            //第二本书状态
            val book2 = item.bookList?.getOrNull(1)
            setBookInfo(book2, user, viewBinding.llBookTwo, viewBinding.ivBookImgTwo, viewBinding.tvBookNameTwo)
            //第三本书状态
            val book3 = item.bookList?.getOrNull(2)
            setBookInfo(book3, user, viewBinding.llBookThree, viewBinding.ivBookImgThree, viewBinding.tvBookNameThree)
            //第四本书状态
            val book4 = item.bookList?.getOrNull(3)
            setBookInfo(book4, user, viewBinding.llBookFour, viewBinding.ivBookImgFour, viewBinding.tvBookNameFour)
        }
        //是否是精华贴
        viewBinding.ivJingHua.let { ViewUtils.setViewShown(it, item.isGoodPost()) }

        // Official items and items without user info both get the app logo and no user click.
        // Their tagName comes from the string resource; for ordinary users it comes from the book
        // tag, which may be null.
        val tagName = if (item.isOfficialRecommend() || item.userInfo == null) {
            //官方推荐或无用户信息
            viewBinding.ivJingXuan.let { ViewUtils.showViewOnMain(it) }
            viewBinding.civHeader.setImageResource(R.mipmap.find_app_logo_round)
            viewBinding.tvNickname.text = "蓝莓官方"
            // The listener is cleared because holders are reused and may still carry a previous
            // user's click.
            viewBinding.llUser.setOnClickListener(null)
            fragment.getString(R.string.find_guanfang)
        } else {
            //普通用户
            viewBinding.ivJingXuan.let { ViewUtils.hideView(it) }
            viewBinding.civHeader.loadPlaceholderImage(item.userInfo?.avatar)
            viewBinding.tvNickname.text = item.userInfo?.nickName
            ViewUtils.setDelayedClickListener(viewBinding.llUser) {
                h0_2.o(item.userInfo?.uuid).navigate(null, null)
            }
            item.getBookTag()?.tag
        }
        // A tag "X" with 3 books gives "X  x  3本"; no tag with 3 books gives "3本"; a tag with no
        // books gives just the tag; neither gives empty text.
        val sb = StringBuilder()
        if (!tagName.isNullOrEmpty()) {
            sb.append(tagName)
            if ((item.bookList?.size ?: 0) > 0) {
                sb.append("  x  ")
            }
        }
        if ((item.bookList?.size ?: 0) > 0) {
            sb.append("${item.bookList?.size}本")
        }
        viewBinding.rbPostTag.text = sb
    }

    /**
     * 处理设置书籍元素
     * @param book 书籍数据
     * @param user 用户信息
     * @param llBook 根布局
     * @param ivBookImg 封面
     * @param tvBookName 书籍名称
     */
    private fun setBookInfo(book: BookSayBookData?, user: BookSayUserData?, llBook: LinearLayout, ivBookImg: BookCoverView, tvBookName: TextView) {
        // Every bind either shows this item's book in the slot with a fresh click, or hides the
        // slot.
        if (book != null) {
            //存在书籍信息
            llBook.let { ViewUtils.showViewOnMain(it) }
            ivBookImg.let { it.loadCover(BookCoverUrl(book.cover)) }
            tvBookName.text = book.name
            llBook.let {
                ViewUtils.setDelayedClickListener(it) {
                    // The share preview pairs the list owner's name and avatar with this book's
                    // details; both user fields are null when the item has no userInfo.
                    AppServices.buildPreviewShareBookRoute(
                            userName = user?.nickName,
                            userAvatar = user?.avatar,
                            bookName = book.name,
                            bookAuthor = book.author,
                            bookCover = book.cover,
                            bookIntro = book.intro
                    ).navigate(null, null)
                }
            }
        } else {
            //不存在书籍信息
            llBook.let { ViewUtils.hideView(it) }
        }
    }
}
