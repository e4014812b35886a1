/*
 * Supplies the base detail screen with its views and item providers for a book list. The list,
 * refresh layout and root all come from one lazily inflated binding. After the base's own click
 * setup, the reply bar and like button get this screen's listeners. The nested callbacks lead into
 * the base's likePost and showReplyDialog, and replies are sent with the base's
 * sendReplyCoroutine.
 */
package com.book.find.page.recommend

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.book.find.bean.BookPostCommentData
import com.book.find.databinding.FindFragmentRecommendDetailBinding
import com.book.find.page.detail.DetailCommentProvider
import com.book.find.page.detail.DetailTitleData
import com.book.find.page.detail.DetailTitleProvider
import com.book.find.page.detail.FragmentBaseFindDetail
import com.dorvilin.base.ext.tryLaunch
import com.dorvilin.ui.adapter.multi.MultiTypeAdapter
import com.frame.plank.bean.BookSayItemData
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.yanzhenjie.recyclerview.SwipeRecyclerView
import viewbinding.FragmentBindingLazy

/**
 * A book list (a post of kind 3): the list with its books on top and its comments below. Loading,
 * like, favourite, reply and the counts read back are the base's, as for the circle post detail.
 */
@Route(path = "/find/FragmentRecommendDetail")
class FragmentFindRecommendDetail : FragmentBaseFindDetail() {

    /**
     * Inflated on first use from the fragment's layoutInflater; the get overrides below all read
     * this one binding, so they return views of the same layout.
     */
    private val viewBinding by FragmentBindingLazy(FindFragmentRecommendDetailBinding::class) { layoutInflater }

    /**
     * The list's id.
     */
    val recommendId: String? get() = detailId

    override fun getRecyclerView(): SwipeRecyclerView = viewBinding.rvItems

    override fun getRefreshLayout(): SmartRefreshLayout = viewBinding.swipeRefresh

    override fun getRootView(): View = viewBinding.root

    /**
     * Each data class goes to one provider: BookSayItemData is drawn as the header,
     * BookPostCommentData as a comment, and DetailTitleData as a section title.
     */
    override fun registerItemProvider(adapter: MultiTypeAdapter<Any>) {
        adapter.register(BookSayItemData::class.java, RecommendDetailHeaderProvider(this))
        adapter.register(BookPostCommentData::class.java, DetailCommentProvider(this))
        adapter.register(DetailTitleData::class.java, DetailTitleProvider())
    }

    /**
     * super runs first, and a view holds only one click listener, so the two set below replace any
     * the base put on rlHuiFu or llZan.
     */
    override fun initViewClick() {
        super.initViewClick()
        // The reply bar through the book list's own listener (a comment on the list itself).
        viewBinding.rlHuiFu.setOnClickListener(TabClickListener(0, this))
        // Like, once logged in, through the book list's own listener.
        viewBinding.llZan.setOnClickListener(com.book.find.page.forum.ForumClickListener(this, 1))
    }

    override fun sendReply(replyId: String?, content: String) {
        // A null replyId goes on as an empty string.
        lifecycleScope.tryLaunch { sendReplyCoroutine(replyId.orEmpty(), content) }
    }

    /**
     * A tap on like, once logged in (ForumClickListener's book-list role): the base's like.
     */
    class LoginCallback(private val fragment: FragmentFindRecommendDetail) : () -> Unit {
        override fun invoke() {
            fragment.likePost()
        }
    }

    /**
     * A tap on the reply bar, once the user may post (TabClickListener): the input for a comment on
     * the list itself.
     */
    class DetailCallback(private val fragment: FragmentFindRecommendDetail) : () -> Unit {
        override fun invoke() {
            fragment.showReplyDialog("", null)
        }
    }
}
