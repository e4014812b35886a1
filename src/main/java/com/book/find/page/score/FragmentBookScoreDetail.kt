/*
 * Supplies the base detail screen with its views and item providers for a review. The list,
 * refresh layout and root come from one lazily bound layout, and each item type is mapped to the
 * provider that draws it. A reply is sent by building a SendReplyCoroutine for this fragment and
 * invoking it at once.
 */
package com.book.find.page.score

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.book.find.bean.BookPostCommentData
import com.book.find.databinding.FindFragmentBookScoreDetailBinding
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
 * A book review (a post of kind 1), written nowhere in the tree: the review with its book and rating on
 * top (ScoreDetailHeaderProvider), its comments with their replies below (PingLunProvider). Loading,
 * like, reply and the counts read back are the base's, as for the other post details;
 * SendReplyCoroutine sends its replies.
 */
@Route(path = "/find/FragmentScoreDetail")
class FragmentBookScoreDetail : FragmentBaseFindDetail() {

    private val viewBinding by FragmentBindingLazy(FindFragmentBookScoreDetailBinding::class) { layoutInflater }

    /**
     * The review's id.
     */
    val scoreId: String? get() = detailId

    override fun getRecyclerView(): SwipeRecyclerView = viewBinding.rvItems

    override fun getRefreshLayout(): SmartRefreshLayout = viewBinding.swipeRefresh

    override fun getRootView(): View = viewBinding.root

    /**
     * BookSayItemData is drawn as the header and BookPostCommentData by PingLunProvider, where the
     * recommend and discussion details use DetailCommentProvider. DetailTitleData is a section
     * title.
     */
    override fun registerItemProvider(adapter: MultiTypeAdapter<Any>) {
        adapter.register(BookSayItemData::class.java, ScoreDetailHeaderProvider(this))
        adapter.register(BookPostCommentData::class.java, PingLunProvider(this))
        adapter.register(DetailTitleData::class.java, DetailTitleProvider())
    }

    override fun sendReply(replyId: String?, content: String) {
        // A null replyId goes on as an empty string; here tryLaunch gets only the sending block.
        lifecycleScope.tryLaunch { SendReplyCoroutine(this@FragmentBookScoreDetail, replyId.orEmpty(), content)() }
    }
}
