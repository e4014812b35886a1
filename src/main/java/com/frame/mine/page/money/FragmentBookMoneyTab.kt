/*
 * Shows one kind of ticket record as a refreshable, pageable list, with the kind chosen by the
 * "type" argument. readArguments sets type, and both list requests and the registered item
 * provider use it. Refresh goes back to page 1 and replaces the adapter contents. Load more
 * advances the page and appends, and both paths pass the returned list size to finishLoadMore.
 */
package com.frame.mine.page.money

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.dorvilin.base.ext.tryLaunch
import com.dorvilin.base.ext.primary
import com.dorvilin.base.rxhttp.await.await
import com.dorvilin.ui.adapter.divider.HorizontalDividerItemDecoration
import com.dorvilin.ui.adapter.multi.MultiTypeAdapter
import com.frame.mine.bean.UserTicketGetData
import com.frame.mine.http.MineApi
import com.frame.plank.R
import com.frame.plank.databinding.PlankFragmentRefreshListBinding
import com.frame.plank.refresh.FragmentRefreshList
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.yanzhenjie.recyclerview.SwipeRecyclerView
import viewbinding.FragmentBindingLazy

class FragmentBookMoneyTab: FragmentRefreshList() {
    /*All Variables*/
    private val viewBinding by FragmentBindingLazy(PlankFragmentRefreshListBinding::class) { layoutInflater }
    /**
     * The provider receives this value when setupAdapter runs, while the requests read it each
     * time they fire.
     */
    private var type = 1

    /*Title Bar*/
    override fun isShowTitleBar() = false
    override fun isShowTitleBarBack() = false

    /*Common*/
    override fun getRootView(): View = viewBinding.root
    override fun getRefreshLayout(): SmartRefreshLayout = viewBinding.swipeRefresh
    override fun getRecyclerView(): SwipeRecyclerView = viewBinding.rvItems
    /**
     * Draws one-pixel lines inset by px_15 on both sides.
     */
    override fun getItemDecoration(): RecyclerView.ItemDecoration = HorizontalDividerItemDecoration(
        HorizontalDividerItemDecoration.Builder(requireActivity()).apply {
            marginResId(R.dimen.px_15, R.dimen.px_15)
            colorResId(R.color.plank_line)
            size(1)
        }
    )

    override fun readArguments(arguments: Bundle?) {
        // A missing bundle or a missing key both fall back to 1.
        type = arguments?.getInt("type", 1) ?: 1
    }

    override fun onLazyInitRefreshManager() {
        loadHelper.apply {
            //刷新
            setRefreshAction {
                lifecycleScope.tryLaunch {
                    // Clears any no-more-data state left by a previous run, so load more works
                    // again after a refresh.
                    getRefreshLayout().resetNoMoreData()
                    showLoadSirSuccess()
                    // Reset before the request, so a refresh always fetches the first page
                    // whatever page load more had reached.
                    pageIndex = 1
                    val wrapper = MineApi.getUserTicketList(pageIndex, type).await()
                    if (wrapper != null) {
                        adapter.refresh(wrapper.list?.primary())
                        // The first page's count resets the paging state left by an earlier run
                        // once the list is replaced.
                        finishLoadMore(wrapper.list?.size)
                    }
                    // Runs even when the response is null, so the refresh indicator still stops.
                    finishRefresh()
                }
            }

            //加载更多
            setLoadMoreAction {
                lifecycleScope.tryLaunch {
                    // The page is advanced before the request, so pageIndex names the page being
                    // fetched.
                    incrementPageIndex()
                    val wrapper = MineApi.getUserTicketList(pageIndex, type).await(onError = {
                        onLoadError()
                    })
                    // A null response appends nothing and skips finishLoadMore.
                    if (wrapper != null) {
                        adapter.addAll(wrapper.list?.primary())
                        finishLoadMore(wrapper.list?.size)
                    }
                }
            }
        }
    }
    override fun setupAdapter(adapter: MultiTypeAdapter<Any>) {
        // Records of this class are drawn by a provider built with the current type.
        adapter.register(
            UserTicketGetData::class.java,
            UserTicketGetProvider(type)
        )
    }
}
