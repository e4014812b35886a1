/*
 * Shows a pull-to-refresh, pageable list that can render tab, book-say and ad-banner items, backed
 * by a fragment-scoped FindRecommendListViewModel and an activity-shared BookFindViewModel. The
 * first page comes from recommendViewModel.loadData() and arrives through itemsLiveData, whose
 * observer picks the error, empty or content state. Later pages skip the view model: the load-more
 * action calls FindApi directly with the view model's selectedTagId and appends the results.
 * Refresh resets pageIndex to 1, so the next load-more requests page 2. Separately, hotFlow
 * emissions trigger a user-condition check, and ad timer ticks redraw every row.
 */
package com.book.find.page.recommend

import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.book.find.http.FindApi
import com.book.find.page.BookFindViewModel
import kotlinx.coroutines.launch
import com.dorvilin.base.ext.mainScope
import com.dorvilin.base.ext.primary
import com.dorvilin.base.rxhttp.await.awaitOrNull
import com.dorvilin.ui.adapter.multi.MultiTypeAdapter
import com.frame.plank.ad.AdBannerData
import com.frame.plank.ad.AdBannerProvider
import com.frame.plank.ad.AdManager
import com.frame.plank.bean.BookSayItemData
import com.frame.plank.bean.BookSayWrapper
import com.frame.plank.databinding.PlankFragmentRefreshListBinding
import com.frame.plank.refresh.FragmentRefreshList
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.yanzhenjie.recyclerview.SwipeRecyclerView
import viewbinding.FragmentBindingLazy

class FragmentRecommend : FragmentRefreshList() {

    /**
     * Built from the fragment's layoutInflater; the three view getters share this one binding, so
     * they return views from the same layout.
     */
    private val viewBindingLazy = FragmentBindingLazy(PlankFragmentRefreshListBinding::class) { layoutInflater }

    override fun getRootView(): View {
        return viewBindingLazy.value.root
    }

    override fun getRecyclerView(): SwipeRecyclerView {
        return viewBindingLazy.value.rvItems
    }

    override fun getRefreshLayout(): SmartRefreshLayout {
        return viewBindingLazy.value.swipeRefresh
    }

    /**
     * Scoped to the host activity, so it is shared with other fragments of that activity.
     */
    private val bookFindViewModel: BookFindViewModel by activityViewModels()

    val recommendViewModel: FindRecommendListViewModel by viewModels()

    /**
     * Each item class is mapped to its own provider; RecommendProvider gets the fragment itself.
     */
    override fun setupAdapter(adapter: MultiTypeAdapter<Any>) {
        adapter.register(
            RecommendTabData::class.java, RecommendTabProvider(recommendViewModel)
        )
        adapter.register(BookSayItemData::class.java, RecommendProvider(this))
        adapter.register(AdBannerData::class.java, AdBannerProvider())
    }

    override fun onLazyInitRefreshManager() {
        // A null list means the load failed. An empty list shows the empty page. Any other list
        // replaces the adapter's contents.
        recommendViewModel.itemsLiveData.observe(this) { list ->
            if (list == null) {
                showLoadSirErrorDefault()
            } else {
                if (list.isNotEmpty()) {
                    adapter.refresh(list)
                    showLoadSirSuccess()
                    loadHelper.finishRefresh(1)
                } else {
                    showLoadSirEmptyDefault()
                }
            }
        }
        loadHelper.setRefreshAction {
            // The job is kept on loadHelper so a later refresh can be tracked alongside
            // loadMoreJob.
            loadHelper.refreshJob = lifecycleScope.mainScope {
                loadHelper.pageIndex = 1
                updateEmptyState()
                recommendViewModel.loadData()
            }
        }
        loadHelper.setLoadMoreAction {
            loadHelper.loadMoreJob = lifecycleScope.mainScope {
                loadHelper.incrementPageIndex()
                // If the request fails, RefreshErrorHandler puts the loader into its error state
                // and the result is null, so nothing is appended.
                FindApi.getBookSayList(
                    recommendViewModel.selectedTagId,
                    loadHelper.pageIndex
                ).awaitOrNull(RefreshErrorHandler(loadHelper))?.let { wrapper ->
                    adapter.addAll(wrapper.list?.primary())
                    // The size of the returned page is passed on, and it can be null when the
                    // wrapper has no list.
                    loadHelper.finishLoadMore(
                        wrapper.list?.size
                    )
                }
            }
        }
        // The observer is registered above before this first load, so the result is delivered to
        // it.
        updateEmptyState()
        recommendViewModel.loadData()
    }

    companion object {
        const val defaultIndex = 0
    }

    override fun onInitEvent() {
        lifecycleScope.launch {
            // The collector ignores each emitted value and only reacts to the fact that a value
            // arrived.
            bookFindViewModel.hotFlow.collect(UserConditionCollector(this@FragmentRecommend))
        }
        AdManager.observeTime(this) {
            adapter.notifyDataSetChanged()
        }
    }
}
