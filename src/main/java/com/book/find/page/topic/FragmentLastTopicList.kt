/*
 * Shows a paged, pull-to-refresh list of discussion items for the topic held by the
 * activity-scoped TopicDetailViewModel. The overrides supply the binding's views, a divider and
 * the item provider. onLazyInitRefreshManager wires the two load actions. Both call
 * FindApi.topicList with the helper's page index and the view model's topicId: refresh resets to
 * page 1 and replaces the items, while load-more advances the page and appends. A true
 * loadingState starts a refresh on the swipe layout.
 */
package com.book.find.page.topic

import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.book.find.http.FindApi
import com.dorvilin.base.ext.mainScope
import com.dorvilin.base.ext.primary
import com.dorvilin.base.rxhttp.await.await
import com.dorvilin.ui.adapter.divider.HorizontalDividerItemDecoration
import com.dorvilin.ui.adapter.multi.MultiTypeAdapter
import com.frame.plank.R
import com.frame.plank.bean.BookSayItemData
import com.frame.plank.bean.BookSayWrapper
import com.frame.plank.databinding.PlankFragmentRefreshListBinding
import com.frame.plank.refresh.FragmentRefreshList
import com.frame.plank.widget.LazyObserver
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.yanzhenjie.recyclerview.SwipeRecyclerView
import viewbinding.FragmentBindingLazy

/**
 * 最新话题列表
 */
class FragmentLastTopicList : FragmentRefreshList() {
    private val viewBinding: PlankFragmentRefreshListBinding by FragmentBindingLazy(PlankFragmentRefreshListBinding::class) { layoutInflater }
    /**
     * Scoped to the hosting activity, so topicId and loadingState are the values that activity
     * shares with this fragment.
     */
    private val viewModel: TopicDetailViewModel by activityViewModels()

    override fun onViewReady() {
        super.onViewReady()

        viewModel.loadingState.observe(this, object : LazyObserver<Boolean>() {
            override fun onLazyChanged(value: Boolean) {
                // Only true starts a refresh; false is ignored.
                if (value) {
                    viewBinding.swipeRefresh.autoRefresh()
                }
            }
        })
    }

    override fun getItemDecoration(): RecyclerView.ItemDecoration {
        return HorizontalDividerItemDecoration.Builder(commonActivity)
            .sizeResId(R.dimen.px_15).colorResId(android.R.color.transparent).let {
                HorizontalDividerItemDecoration(it)
            }
    }

    override fun getRootView(): View {
        return viewBinding.root
    }

    override fun getRecyclerView(): SwipeRecyclerView {
        return viewBinding.rvItems
    }

    override fun getRefreshLayout(): SmartRefreshLayout {
        return viewBinding.swipeRefresh
    }

    override fun setupAdapter(adapter: MultiTypeAdapter<Any>) {
        adapter.run {
            // Only BookSayItemData rows get a provider here.
            register(BookSayItemData::class.java,
                DiscussItemProvider(
                    commonActivity
                )
            )
        }
    }

    override fun onLazyInitRefreshManager() {
        val helper = loadHelper

        helper.setRefreshAction {
            lifecycleScope.mainScope {
                updateEmptyState()
                // Resetting before the request makes refresh fetch the first page even after
                // load-more has advanced the index.
                helper.pageIndex = 1
                val get = viewModel.topicId.let { topicId ->
                    FindApi.topicList(helper.pageIndex, topicId)
                        .await<BookSayWrapper>({ showLoadSirErrorDefault() })
                }

                // A null result skips this block, so the adapter keeps its current items.
                get?.run {
                    adapter.refresh(list?.primary())

                    // Receives the list size, or null when the response has no list.
                    loadHelper.finishRefresh(list?.size)
                    showLoadSirSuccess()

                }
            }
        }

        helper.setLoadMoreAction {
            // Advanced before the request, so the call fetches the next page.
            helper.incrementPageIndex()
            lifecycleScope.mainScope {
                val get = viewModel.topicId.let { topicId ->
                    FindApi.topicList(helper.pageIndex, topicId)
                        .await<BookSayWrapper> {
                            helper.onLoadError()
                        }
                }

                get?.run {
                    adapter.addAll(list?.primary())

                    helper.finishLoadMore(list?.size)
                }
            }
        }
    }
}
