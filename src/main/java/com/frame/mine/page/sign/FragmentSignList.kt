/*
 * Shows a paged list of sign-in records, with totals for days and tickets, on top of
 * FragmentRefreshList. The base class supplies the loadHelper, adapter and page index. The
 * overrides hand it the views, the divider and the row provider, and onLazyInitRefreshManager
 * wires up the refresh and load-more actions. Refresh resets to page 1, replaces the rows and
 * updates the totals. Load-more advances the page and appends rows, and both report the received
 * item count back to the helper.
 */
package com.frame.mine.page.sign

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
import com.frame.mine.databinding.MineFragmentSignListBinding
import com.frame.mine.http.MineApi
import com.frame.plank.R as PlankR
import com.frame.plank.bean.SignListItem
import com.frame.plank.refresh.FragmentRefreshList
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.yanzhenjie.recyclerview.SwipeRecyclerView
import viewbinding.FragmentBindingLazy

@Route(path = "/mine/FragmentSignList")
class FragmentSignList : FragmentRefreshList() {

    companion object {
        /**
         * Shown as the day total when a refresh returns no list items; the ticket total uses a
         * literal "0" instead.
         */
        private const val DEFAULT_COUNT = 0
    }

    /**
     * Inflated lazily from the fragment's layoutInflater; every view accessor below reads through
     * this binding.
     */
    val viewBinding: MineFragmentSignListBinding by FragmentBindingLazy(MineFragmentSignListBinding::class) { layoutInflater }

    override fun getRefreshLayoutObject(): Any = viewBinding.llContent

    override fun getTitleBarTextRes(): Int = R.string.mine_qiandaomingxi

    override fun isShowTitleBar(): Boolean = true

    override fun isShowTitleBarBack(): Boolean = true

    /**
     * The divider is inset by the px_15 dimension on both sides, has size 1 and uses the mine line
     * color.
     */
    override fun getItemDecoration(): RecyclerView.ItemDecoration {
        val builder = HorizontalDividerItemDecoration.Builder(requireActivity())
        builder.marginResId(PlankR.dimen.px_15, PlankR.dimen.px_15)
        builder.colorResId(R.color.mine_line_color)
        builder.size(1)
        return HorizontalDividerItemDecoration(builder)
    }

    override fun getRootView(): View = viewBinding.root

    override fun getRecyclerView(): SwipeRecyclerView = viewBinding.rvItems

    override fun getRefreshLayout(): SmartRefreshLayout = viewBinding.swipeRefresh

    override fun setupAdapter(adapter: MultiTypeAdapter<Any>) {
        // SignListItem rows are drawn by SignListItemProvider, the only type registered here.
        adapter.register(SignListItem::class.java, SignListItemProvider())
    }

    override fun onLazyInitRefreshManager() {
        loadHelper.apply {
            setRefreshAction {
                lifecycleScope.mainScope {
                    updateEmptyState()
                    // The page index is reset before the request so the request asks for page 1
                    // and later load-more calls continue from there.
                    pageIndex = 1
                    MineApi.getSignList(pageIndex)
                        .await { showLoadSirErrorDefault() }?.let {
                            if (!it.list.isNullOrEmpty()) {
                                adapter.refresh(it.list.primary())
                                viewBinding.tvTotalDays.text = it.signinDays
                                viewBinding.tvTotalTickets.text = it.totalTicket
                            } else {
                                viewBinding.tvTotalDays.text = "${DEFAULT_COUNT}"
                                viewBinding.tvTotalTickets.text = "0"
                            }
                            // Passes the item count, or null when the response carries no list.
                            finishRefresh(it.list?.size)
                            showLoadSirSuccess()
                        }
                }
            }
            setLoadMoreAction {
                lifecycleScope.mainScope {
                    // The index is advanced before the request, so the call asks for the new page.
                    incrementPageIndex()
                    MineApi.getSignList(pageIndex)
                        .await { onLoadError() }?.let {
                            if (!it.list.isNullOrEmpty()) {
                                adapter.addAll(it.list.primary())
                            }
                            finishLoadMore(it.list?.size)
                        }
                }
            }
        }
    }
}
