/*
 * Shows a paged, pull-to-refresh list of BookSayItemData entries for one topic, loaded from
 * FindApi.getTopicBookSays. The topic id comes from a TopicDetailViewModel scoped to the hosting
 * activity. Refresh reloads page one and replaces the adapter contents. Load-more requests the
 * next page and appends it.
 */
package com.book.find.page.topic

import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.book.find.http.FindApi
import com.dorvilin.base.ext.mainScope
import com.dorvilin.base.rxhttp.await.await
import com.dorvilin.ui.adapter.divider.HorizontalDividerItemDecoration
import com.dorvilin.ui.adapter.multi.MultiTypeAdapter
import com.frame.plank.R
import com.frame.plank.bean.BookSayItemData
import com.frame.plank.databinding.PlankFragmentRefreshListBinding
import com.frame.plank.refresh.FragmentRefreshList
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.yanzhenjie.recyclerview.SwipeRecyclerView
import viewbinding.FragmentBindingLazy

class FragmentHotTopicList : FragmentRefreshList() {
    /**
     * The content view, recycler and refresh layout all come from this single binding.
     */
    private val viewBinding by FragmentBindingLazy(PlankFragmentRefreshListBinding::class) { layoutInflater }
    /**
     * Because it is activity-scoped, each request reads whatever topicId the activity's view model
     * holds at that moment.
     */
    private val viewModel by activityViewModels<TopicDetailViewModel>()
    override fun getContentView(): View = viewBinding.root
    override fun getRecyclerView(): SwipeRecyclerView = viewBinding.rvItems
    override fun getRefreshLayout(): SmartRefreshLayout = viewBinding.swipeRefresh
    override fun setupAdapter(adapter: MultiTypeAdapter<Any>) {
        adapter.register(BookSayItemData::class.java, DiscussItemProvider(getCommonActivity()))
    }

    override fun onLazyInitRefreshManager() {
        val helper = loadHelper
        // Refresh restarts from the first page and replaces the list
        helper.setRefreshAction {
            lifecycleScope.mainScope {
                updateEmptyState()
                helper.pageIndex = 1
                // On failure the await lambda shows the error view and yields null, which skips
                // the refresh and success calls below.
                FindApi.getTopicBookSays(helper.pageIndex, viewModel.topicId).await {
                    showLoadSirErrorDefault()
                }?.let {
                    adapter.refresh(it.list?.filterNotNull())
                    // The helper gets the raw list size before null filtering, or null when the
                    // list is absent.
                    helper.finishRefresh(it.list?.size)
                    showLoadSirSuccess()
                }
            }
        }
        helper.setLoadMoreAction {
            // The page index advances before the request, so the request asks for the following
            // page.
            helper.incrementPageIndex()
            lifecycleScope.mainScope {
                FindApi.getTopicBookSays(helper.pageIndex, viewModel.topicId).await { helper.onLoadError() }?.let {
                    adapter.addAll(it.list?.filterNotNull())
                    helper.finishLoadMore(it.list?.size)
                }
            }
        }
    }

    override fun getItemDecoration(): RecyclerView.ItemDecoration? =
        HorizontalDividerItemDecoration.Builder(commonActivity).run {
            sizeResId(R.dimen.px_15)
            color(android.R.color.transparent)
            HorizontalDividerItemDecoration(this)
        }
}
