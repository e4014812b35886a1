/*
 * Shows a paged, pull-to-refresh list of followed users on a screen with a title and a back
 * button. The base refresh-list class gets its root view, list and refresh layout from one shared
 * binding, and MyFollowerProvider draws each UserFollowData row. A refresh reloads page one and
 * replaces the adapter contents. A load-more moves to the next page and appends its rows.
 */
package com.frame.mine.page.fans

import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import viewbinding.FragmentBindingLazy
import com.alibaba.android.arouter.facade.annotation.Route
import com.dorvilin.base.ext.mainScope
import com.dorvilin.base.ext.primary
import com.dorvilin.base.rxhttp.await.await
import com.dorvilin.ui.adapter.divider.HorizontalDividerItemDecoration
import com.dorvilin.ui.adapter.multi.MultiTypeAdapter
import com.frame.mine.R
import com.frame.mine.bean.UserFollowData
import com.frame.mine.http.MineApi
import com.frame.plank.R as PlankR
import com.frame.plank.databinding.PlankFragmentRefreshListBinding
import com.frame.plank.refresh.FragmentRefreshList
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.yanzhenjie.recyclerview.SwipeRecyclerView

@Route(path = "/mine/FragmentMyFollower")
internal class FragmentMyFollower : FragmentRefreshList() {

    /**
     * Inflated lazily from the fragment's layoutInflater. getRootView, getRecyclerView and
     * getRefreshLayout all read this one binding, so the base class always works on the same
     * views.
     */
    private val viewBinding by FragmentBindingLazy(PlankFragmentRefreshListBinding::class) { layoutInflater }

    override fun isShowTitleBar(): Boolean {
        return true
    }

    override fun isShowTitleBarBack(): Boolean {
        return true
    }

    override fun getTitleBarTextRes(): Int {
        return R.string.mine_wodeguanzhu
    }

    /**
     * The divider between rows is a line of size 1 in the plank_line color, inset by px_15 at both
     * ends.
     */
    override fun getItemDecoration(): RecyclerView.ItemDecoration {
        val builder = HorizontalDividerItemDecoration.Builder(requireActivity())
        builder.marginResId(PlankR.dimen.px_15, PlankR.dimen.px_15)
        builder.colorResId(PlankR.color.plank_line)
        builder.size(1)
        return HorizontalDividerItemDecoration(builder)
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

    /**
     * Rows are bound only for UserFollowData, and the provider receives this fragment.
     */
    override fun setupAdapter(adapter: MultiTypeAdapter<Any>) {
        adapter.register(UserFollowData::class.java, MyFollowerProvider(this))
    }

    /**
     * Wires the two actions on loadHelper, and each launches its request through
     * lifecycleScope.mainScope.
     */
    override fun onLazyInitRefreshManager() {
        val controller = loadHelper
        controller.setRefreshAction {
            lifecycleScope.mainScope {
                updateEmptyState()

                // 刷新时回到第一页
                controller.pageIndex = 1

                // Refresh always requests page one because pageIndex is reset just above; on a
                // failed request the error view is shown and nothing else runs.
                val rx = MineApi.getFollowers(controller.pageIndex)
                        .await { showLoadSirErrorDefault() }
                if (rx != null) {
                    // Only a non-empty list replaces the adapter rows and reports its size. A null
                    // or empty list switches to the empty view instead.
                    if (rx.list?.isNotEmpty() == true) {
                        adapter.refresh(rx.list?.primary())

                        controller.finishRefresh(rx.list?.size!!)

                        showLoadSirSuccess()
                    } else {
                        showLoadSirEmptyDefault()
                    }
                }
            }
        }

        controller.setLoadMoreAction {
            lifecycleScope.mainScope {
                // The page is advanced before the request. For example, after a refresh sets page
                // 1, the first load-more asks for page 2. A failed request is reported through
                // onLoadError.
                controller.incrementPageIndex()

                val rx = MineApi.getFollowers(controller.pageIndex)
                        .await { controller.onLoadError() }
                if (rx != null) {
                    // Appends the fetched rows after the existing ones. If the response has no
                    // list, the size passed on below is null.
                    adapter.addAll(rx.list?.primary())
                    controller.finishLoadMore(rx.list?.size)
                }
            }
        }
    }
}
