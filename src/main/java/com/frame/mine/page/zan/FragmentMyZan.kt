/*
 * Shows a paged, pull-to-refresh list of UserZanData rows fetched from MineApi.getUserZan, built
 * on FragmentRefreshList. The overrides give the base class its title, root view,
 * SwipeRecyclerView, SmartRefreshLayout and divider, and register MyZanProvider for UserZanData
 * rows. The refresh and load-more actions share loadHelper's pageIndex. Refresh resets it to 1 and
 * replaces the adapter content, while load-more increments it and appends the next page.
 */
package com.frame.mine.page.zan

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
import com.frame.mine.bean.UserZanData
import com.frame.mine.http.MineApi
import com.frame.plank.databinding.PlankFragmentRefreshListBinding
import com.frame.plank.refresh.FragmentRefreshList
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.yanzhenjie.recyclerview.SwipeRecyclerView
import viewbinding.viewBindings

/**
 * @desc: 我的点赞
 */
@Route(path = "/mine/FragmentMyZan")
class FragmentMyZan : FragmentRefreshList() {

    /**
     * Binding for the shared refresh-list layout. getRootView, getRecyclerView and
     * getRefreshLayout all read from it, so the base class gets views from this one inflation.
     */
    private val viewBinding by viewBindings<PlankFragmentRefreshListBinding>()

    override fun getTitleBarTextRes(): Int {
        return R.string.mine_dianzan
    }

    override fun isRefreshEnabled(): Boolean {
        return true
    }

    override fun isShowTitleBar(): Boolean {
        return true
    }

    override fun isShowTitleBarBack(): Boolean {
        return true
    }

    override fun getItemDecoration(): RecyclerView.ItemDecoration {
        // Builds a divider of size 1 in the plank_line colour, inset on both sides by the px_15
        // dimension.
        return HorizontalDividerItemDecoration.Builder(commonActivity).run {
            marginResId(com.frame.plank.R.dimen.px_15, com.frame.plank.R.dimen.px_15)
            colorResId(com.frame.plank.R.color.plank_line)
            size(1)
            HorizontalDividerItemDecoration(this)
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
        // Only UserZanData has a provider here, so every item put into the adapter must be of that
        // type.
        adapter.register(UserZanData::class.java, MyZanProvider())
    }

    override fun onLazyInitRefreshManager() {
        loadHelper.apply {
            // 下拉刷新
            setRefreshAction {
                lifecycleScope.mainScope {
                    updateEmptyState()
                    // 重置页码
                    pageIndex = 1
                    val wrapper = MineApi
                        .getUserZan(pageIndex)
                        .await(onError = { showLoadSirErrorDefault() }) ?: return@mainScope
                    val list = wrapper.list
                    // A null or empty list shows the empty state instead of updating the adapter.
                    if ( list.isNullOrEmpty() ) {
                        showLoadSirEmptyDefault()
                    } else {
                        adapter.refresh( list.primary() )
                        finishRefresh(list.size)
                        showLoadSirSuccess()
                    }
                }
            }
            // 加载更多
            setLoadMoreAction {
                lifecycleScope.mainScope {
                    // The page number is advanced before the request, so the first load-more after
                    // a refresh (pageIndex 1) asks for page 2.
                    incrementPageIndex()
                    val wrapper = MineApi
                        .getUserZan(pageIndex)
                        .await(onError = { onLoadError() }) ?: return@mainScope
                    // wrapper.list may be null here. The safe calls avoid throwing and hand null
                    // on to addAll and finishLoadMore.
                    adapter.addAll(wrapper.list?.primary())
                    finishLoadMore(wrapper.list?.size)
                }
            }
        }

    }

}
