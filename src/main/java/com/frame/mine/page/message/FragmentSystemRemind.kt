/*
 * Shows a paged list of system reminders under a titled, pull-to-refresh list screen reachable by
 * its router path. The base list class gets its root view, list and refresh layout from one lazily
 * inflated binding, and setupAdapter maps each SystemRemindData item to SystemRemindProvider.
 * onLazyInitRefreshManager installs two actions on loadHelper that run on lifecycleScope and share
 * pageIndex: refresh sets it back to 1 and replaces the adapter contents, while load-more
 * increments it and appends the next page.
 */
package com.frame.mine.page.message

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.android.billingclient.api.i0_2
import com.dorvilin.base.ext.mainScope
import com.dorvilin.base.ext.primary
import com.dorvilin.base.rxhttp.await.awaitOrNull
import com.dorvilin.ui.adapter.multi.MultiTypeAdapter
import com.frame.mine.http.MineApi
import com.frame.plank.bean.SystemRemindData
import com.frame.plank.databinding.PlankFragmentRefreshListBinding
import com.frame.plank.refresh.FragmentRefreshList
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.yanzhenjie.recyclerview.SwipeRecyclerView
import viewbinding.FragmentBindingLazy

@Route(path = "/mine/FragmentSystemRemind")
class FragmentSystemRemind : FragmentRefreshList() {
    
    /**
     * Inflated once on first access; the root view, list and refresh layout getters all read this
     * same binding, so they refer to one layout.
     */
    private val viewBinding: PlankFragmentRefreshListBinding by FragmentBindingLazy(PlankFragmentRefreshListBinding::class) { layoutInflater }
    
    override fun isShowTitleBarBack() = true
    override fun getTitleBarText(): String = i0_2.d("提醒")
    override fun getRootView(): View = viewBinding.root
    override fun getRecyclerView(): SwipeRecyclerView = viewBinding.rvItems
    override fun getRefreshLayout(): SmartRefreshLayout = viewBinding.swipeRefresh
    
    override fun setupAdapter(adapter: MultiTypeAdapter<Any>) {
        adapter.register(SystemRemindData::class.java, SystemRemindProvider())
    }
    
    override fun onLazyInitRefreshManager() {
        loadHelper.apply {
            setRefreshAction {
                lifecycleScope.mainScope {
                    updateEmptyState()
                    // 刷新时从第一页开始
                    pageIndex = 1
                    // pageIndex is read after it is reset, so this request is always for
                    // page 1.
                    val wrapper = MineApi.getSystemRemindList(pageIndex)
                        .awaitOrNull { showLoadSirErrorDefault() }
                    // When the request fails, awaitOrNull returns null after showing the error
                    // state, so this block is skipped and the adapter keeps its current items.
                    wrapper?.let {
                        // An empty first page shows the empty state instead of refreshing the
                        // adapter.
                        if (it.remind_list.isNotEmpty()) {
                            adapter.refresh(it.remind_list.primary())
                            // Passes the number of items on page 1 to the helper.
                            finishRefresh(it.remind_list.size)
                            showLoadSirSuccess()
                        } else {
                            showLoadSirEmptyDefault()
                        }
                    }
                }
            }
            
            setLoadMoreAction {
                lifecycleScope.mainScope {
                    // The index is advanced before the request, so after a refresh leaves it at 1,
                    // this call requests page 2.
                    incrementPageIndex()
                    val wrapper = MineApi.getSystemRemindList(pageIndex)
                        .awaitOrNull { onLoadError() }
                    wrapper?.let {
                        // Appends rather than replaces; an empty page appends nothing and passes 0
                        // to finishLoadMore.
                        adapter.addAll(it.remind_list.primary())
                        finishLoadMore(it.remind_list.size)
                    }
                }
            }
        }
    }
}
