/*
 * Shows a paged, pull-to-refresh list of column entries from FindApi.getColumns, each drawn by
 * ColumnProvider. The base FragmentRefreshList owns loadHelper, adapter and pageIndex; this
 * fragment only supplies views from its binding and installs the refresh and load-more actions.
 * Refresh replaces the list with page one, and load-more appends the next page.
 */
package com.book.find.page.column

import android.view.View
import androidx.lifecycle.lifecycleScope
import viewbinding.FragmentBindingLazy
import com.book.find.bean.ColumnData
import com.book.find.http.FindApi
import com.dorvilin.base.ext.mainScope
import com.dorvilin.base.rxhttp.await.await
import com.dorvilin.ui.adapter.multi.MultiTypeAdapter
import com.frame.plank.databinding.PlankFragmentRefreshListBinding
import com.frame.plank.refresh.FragmentRefreshList
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.yanzhenjie.recyclerview.SwipeRecyclerView

class FragmentColumn : FragmentRefreshList() {
    /**
     * Inflated lazily from layoutInflater, so the root, list and refresh views all come from one
     * binding.
     */
    private val viewBinding by FragmentBindingLazy(PlankFragmentRefreshListBinding::class) { layoutInflater }

    override fun getRootView(): View = viewBinding.root

    override fun getRecyclerView(): SwipeRecyclerView = viewBinding.rvItems

    override fun getRefreshLayout(): SmartRefreshLayout = viewBinding.swipeRefresh

    override fun setupAdapter(adapter: MultiTypeAdapter<Any>) {
        // ColumnData is the item type whose lists getColumns returns.
        adapter.register(ColumnData::class.java, ColumnProvider())
    }

    override fun onLazyInitRefreshManager() {
        loadHelper.apply {
            setRefreshAction {
                refreshJob = lifecycleScope.mainScope {
                    showNetworkErrorToast()
                    updateEmptyState()
                    // a refresh always starts again from the first page
                    pageIndex = 1
                    val call = FindApi.getColumns(pageIndex)
                    // On failure the lambda shows the default error page and the null result skips
                    // the update, so the current list stays.
                    call.await { showLoadSirErrorDefault() }?.let { result ->
                        adapter.refresh(result.data)
                        finishRefresh(result.data.size)
                        showLoadSirSuccess()
                    }
                }
            }
            setLoadMoreAction {
                loadMoreJob = lifecycleScope.mainScope {
                    // The page is advanced before the request, so after a refresh the first
                    // load-more asks for page 2.
                    incrementPageIndex()
                    val call = FindApi.getColumns(pageIndex)
                    // On failure only onLoadError runs and nothing is appended.
                    call.await { onLoadError() }?.let { result ->
                        adapter.addAll(result.data)
                        finishLoadMore(result.data.size)
                    }
                }
            }
        }
    }

}
