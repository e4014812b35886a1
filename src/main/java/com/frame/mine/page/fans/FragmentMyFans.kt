/*
 * Shows the current user's fans as a paged, pull-to-refresh list on top of the shared refresh-list
 * fragment, supplying its layout, title, divider and row provider. The refresh and load-more
 * actions both fetch pages from MineApi.getFans using loadHelper.pageIndex, so that counter is the
 * state they share. Refresh resets it to 1 and replaces the adapter contents, while load more
 * advances it and appends. The outcome switches the page between error, empty and success views.
 */
package com.frame.mine.page.fans

import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.dorvilin.base.ext.primary
import com.dorvilin.base.ext.mainScope
import com.dorvilin.base.rxhttp.await.await
import com.dorvilin.ui.adapter.divider.HorizontalDividerItemDecoration
import com.dorvilin.ui.adapter.multi.MultiTypeAdapter
import com.frame.mine.R
import com.frame.mine.bean.UserFansData
import com.frame.mine.http.MineApi
import com.frame.plank.R as PlankR
import com.frame.plank.databinding.PlankFragmentRefreshListBinding
import com.frame.plank.refresh.FragmentRefreshList
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.yanzhenjie.recyclerview.SwipeRecyclerView
import viewbinding.FragmentBindingLazy

@Route(path = "/mine/FragmentMyFans")
class FragmentMyFans : FragmentRefreshList() {

    /**
     * The content view, recycler view and refresh layout below all come from this one binding, so
     * they belong to the same inflated layout.
     */
    private val viewBinding: PlankFragmentRefreshListBinding by FragmentBindingLazy(
        PlankFragmentRefreshListBinding::class
    ) { layoutInflater }

    override fun getTitleBarTextRes(): Int = R.string.mine_wodefensi

    override fun isShowTitleBarBack(): Boolean = true

    override fun isRefreshEnabled(): Boolean = true

    override fun getItemDecoration(): RecyclerView.ItemDecoration = HorizontalDividerItemDecoration(
        HorizontalDividerItemDecoration.Builder(requireActivity()).apply {
            marginResId(PlankR.dimen.px_15, PlankR.dimen.px_15)
            colorResId(PlankR.color.plank_line)
            size(1)
        }
    )

    override fun getContentView(): View = viewBinding.root

    override fun getRecyclerView(): SwipeRecyclerView = viewBinding.rvItems

    override fun getRefreshLayout(): SmartRefreshLayout = viewBinding.swipeRefresh

    override fun setupAdapter(adapter: MultiTypeAdapter<Any>) {
        // Rows of type UserFansData are drawn by MyFansProvider.
        adapter.register(UserFansData::class.java, MyFansProvider(this))
    }

    override fun onLazyInitRefreshManager() {
        loadHelper.setRefreshAction {
            lifecycleScope.mainScope {
                updateEmptyState()
                // Resetting before the request makes a refresh always fetch page 1.
                loadHelper.pageIndex = 1
                // On failure the lambda shows the default error view, and ?.let skips the rest.
                MineApi.getFans(loadHelper.pageIndex).await {
                    showLoadSirErrorDefault()
                }?.let { wrapper ->
                    val list = wrapper.list
                    // A null or empty first page shows the empty view and leaves the adapter
                    // untouched.
                    if (list.isNullOrEmpty()) {
                        showLoadSirEmptyDefault()
                    } else {
                        adapter.refresh(list.primary())
                        loadHelper.finishRefresh(list.size)
                        showLoadSirSuccess()
                    }
                }
            }
        }
        loadHelper.setLoadMoreAction {
            lifecycleScope.mainScope {
                // The index advances before the request, so after page 1 this fetches page 2.
                loadHelper.incrementPageIndex()
                // On failure only onLoadError runs and nothing is appended.
                MineApi.getFans(loadHelper.pageIndex).await { loadHelper.onLoadError() }?.let {
                    adapter.addAll(it.list?.primary())
                    loadHelper.finishLoadMore(it.list?.size)
                }
            }
        }
    }

}
