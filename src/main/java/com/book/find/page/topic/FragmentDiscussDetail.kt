/*
 * Supplies the base detail screen with its views and item providers for a topic discussion, all
 * from one lazily bound layout, including a divider line. Replies go out through a separate
 * three-argument sendReply, and backResult names the entry taken from the loaded data.
 */
package com.book.find.page.topic

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.book.find.bean.BookPostCommentData
import com.book.find.databinding.FindFragmentTopicDiscussDetailBinding
import com.book.find.page.detail.DetailCommentProvider
import com.book.find.page.detail.DetailTitleData
import com.book.find.page.detail.DetailTitleProvider
import com.book.find.page.detail.FragmentBaseFindDetail
import com.dorvilin.base.ext.tryLaunch
import com.dorvilin.ui.adapter.multi.MultiTypeAdapter
import com.frame.plank.bean.BookSayItemData
import com.frame.plank.widget.LineItem
import com.frame.plank.widget.LineProvider
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.yanzhenjie.recyclerview.SwipeRecyclerView
import viewbinding.FragmentBindingLazy

/**
 * The detail of a topic discussion (a post of kind 4): the discussion on top and its comments
 * below. Loading, like, favourite and reply are the base's, as for the circle post detail; the topic
 * page reads back whether it is favoured.
 */
@Route(path = "/find/FragmentTopicDiscussDetail")
class FragmentDiscussDetail : FragmentBaseFindDetail() {

    private val viewBinding by FragmentBindingLazy(FindFragmentTopicDiscussDetailBinding::class) { layoutInflater }

    /**
     * The discussion's id.
     */
    val discussId: String? get() = detailId

    override fun getRecyclerView(): SwipeRecyclerView = viewBinding.rvItems

    override fun getRefreshLayout(): SmartRefreshLayout = viewBinding.swipeRefresh

    override fun getRootView(): View = viewBinding.root

    override fun registerItemProvider(adapter: MultiTypeAdapter<Any>) {
        // LineItem is the one type this detail adds over the recommend and score details. Only
        // here does DetailCommentProvider get true as its second argument.
        adapter.register(BookSayItemData::class.java, DiscussHeaderProvider(this))
        adapter.register(BookPostCommentData::class.java, DetailCommentProvider(this, true))
        adapter.register(DetailTitleData::class.java, DetailTitleProvider())
        adapter.register(LineItem::class.java, LineProvider())
    }

    override fun sendReply(replyId: String?, content: String) {
        // The loading shown while sending goes away on an error too.
        lifecycleScope.tryLaunch({ dismissLoading() }) {
            // This call has three arguments, so it resolves to a different sendReply, not this
            // two-argument override; there is no recursion.
            sendReply(this@FragmentDiscussDetail, replyId.orEmpty(), content)
        }
    }

    /**
     * The key is hadFav and the value is the loaded discussion's hadFav, which may be null.
     */
    override fun backResult(data: BookSayItemData): Pair<String, String?> = "hadFav" to data.hadFav
}
