/*
 * Shows a paged list of UserPingLunData items fetched from MineApi.pingLunList, with
 * pull-to-refresh and load-more. The FragmentRefreshList base class gets its root view, list,
 * refresh layout, divider and title bar through the overrides here. Refresh resets loadHelper to
 * page 1 and replaces the adapter contents. Load-more advances the page and appends. Both requests
 * run in lifecycleScope through mainScope.
 */
package com.frame.mine.page.message

import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import viewbinding.FragmentBindingLazy
import com.alibaba.android.arouter.facade.annotation.Route
import com.dorvilin.base.ext.primary
import com.dorvilin.base.ext.mainScope
import com.dorvilin.base.rxhttp.await.await
import com.dorvilin.ui.adapter.divider.HorizontalDividerItemDecoration
import com.dorvilin.ui.adapter.multi.MultiTypeAdapter
import com.frame.mine.R
import com.frame.mine.bean.UserPingLunData
import com.frame.mine.http.MineApi
import com.frame.plank.R as PlankR
import com.frame.plank.databinding.PlankFragmentRefreshListBinding
import com.frame.plank.refresh.FragmentRefreshList
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.yanzhenjie.recyclerview.SwipeRecyclerView

@Route(path = "/mine/FragmentPingLunAtMe")
class FragmentPingLunAtMe : FragmentRefreshList() {

    /**
     * Inflated lazily with the fragment's layoutInflater, so the root, list and refresh layout all
     * come from this one inflated layout.
     */
    private val viewBinding: PlankFragmentRefreshListBinding by FragmentBindingLazy(PlankFragmentRefreshListBinding::class) { layoutInflater }

    override fun getTitleBarTextRes(): Int = R.string.mine_pingluheatwode

    override fun isShowTitleBarBack(): Boolean = true

    override fun isShowTitleBar(): Boolean = true

    override fun getItemDecoration(): RecyclerView.ItemDecoration {
        // Each divider has a 1-pixel size, px_15 margins on both sides and the plank_line colour.
        val builder = HorizontalDividerItemDecoration.Builder(commonActivity).apply {
            marginResId(PlankR.dimen.px_15, PlankR.dimen.px_15)
            colorResId(PlankR.color.plank_line)
            size(1)
        }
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

    override fun setupAdapter(adapter: MultiTypeAdapter<Any>) {
        // Every UserPingLunData item in the adapter is rendered by UserPingLunProvider, which gets
        // this fragment.
        adapter.register(UserPingLunData::class.java, UserPingLunProvider(this))
    }

    override fun onLazyInitRefreshManager() {
        val smart = loadHelper;
        smart.setRefreshAction {
            lifecycleScope.mainScope {
                updateEmptyState()
                // start again from the first page
                smart.pageIndex = 1
                // The await lambda handles a failed request by showing the error state, and data
                // is then null, so the run block below is skipped.
                val data = MineApi.pingLunList(smart.pageIndex).await {
                    showLoadSirErrorDefault();
                }
                data?.run {
                    // A null or empty first page shows the empty state and leaves the adapter
                    // untouched.
                    if (!list.isNullOrEmpty()) {
                        adapter.refresh(list.primary())
                        smart.finishRefresh(list.size)
                        showLoadSirSuccess()
                    } else {
                        showLoadSirEmptyDefault();
                    }
                }
            }
        }
        smart.setLoadMoreAction {
            lifecycleScope.mainScope {
                // The page index is advanced before the request, and a failure goes to
                // smart.onLoadError.
                smart.incrementPageIndex();
                val data = MineApi.pingLunList(smart.pageIndex).await {
                    smart.onLoadError()
                }
                data?.run {
                    // list may be null here and is passed through as is.
                    adapter.addAll(list?.primary())
                    smart.finishLoadMore(list?.size)
                }
            }
        }
    }

}
