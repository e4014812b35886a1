/*
 * Shows a pull-to-refresh, paginated list of book reviews for one book, whose uuid comes from the
 * fragment arguments. It overrides hooks of FragmentRefreshList that supply the root view,
 * recycler view and refresh layout from the view binding, register the item provider and configure
 * the title bar. onLazyInitRefreshManager installs two coroutine actions on loadHelper. The
 * refresh action fetches page one and replaces the list. The load-more action fetches the next
 * page and appends it.
 */
package com.frame.fengshen.fragment.bookdetail

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import viewbinding.FragmentBindingLazy
import com.alibaba.android.arouter.facade.annotation.Route
import com.android.billingclient.api.i0_2
import com.dorvilin.base.ext.tryLaunch
import com.dorvilin.base.ext.primary
import com.dorvilin.base.rxhttp.await.awaitResult
import com.dorvilin.ui.adapter.multi.MultiTypeAdapter
import com.frame.fengshen.fragment.bookdetail.provider.BookScoreProvider
import com.frame.fengshen.http.FengShenApi
import com.frame.plank.R
import com.frame.plank.bean.BookSayItemData
import com.frame.plank.databinding.PlankFragmentRefreshListBinding
import com.frame.plank.refresh.FragmentRefreshList
import com.frame.plank.widget.TitleBar
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.yanzhenjie.recyclerview.SwipeRecyclerView

@Route(path = "/fengshen/fragment_mesh_book_score_list")
class FragmentMeshBookScoreList : FragmentRefreshList() {

    /**
     * Stays empty when the argument is missing, and then every request is sent with an empty uuid.
     */
    var bookUuid = ""
    val viewBinding: PlankFragmentRefreshListBinding by FragmentBindingLazy(PlankFragmentRefreshListBinding::class) { layoutInflater }

    override fun onViewReady() {
        super.onViewReady()
        // Uses the same grey as the title bar so the screen reads as one surface.
        viewBinding.root.setBackgroundResource(R.color.plank_background_color_grey)
    }

    override fun setupTitleBar(titleBar: TitleBar) {
        titleBar.setStatusBarColor(R.color.plank_background_color_grey)
        titleBar.setBarColor(R.color.plank_background_color_grey)
    }

    override fun getTitleBarText(): String {
        return i0_2.d("全部书评")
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

    override fun getRootView(): View {
        return viewBinding.root
    }

    override fun getRecyclerView(): SwipeRecyclerView {
        return viewBinding.rvItems
    }

    override fun parseArguments(bundle: Bundle?) {
        // A null bundle and a missing key both yield an empty string.
        bookUuid = bundle?.getString("bookUUID", "") ?: ""
    }

    override fun getRefreshLayout(): SmartRefreshLayout {
        return viewBinding.swipeRefresh
    }

    override fun setupAdapter(adapter: MultiTypeAdapter<Any>) {
        // Each BookSayItemData item is rendered by BookScoreProvider, which receives this
        // fragment.
        adapter.register(BookSayItemData::class.java, BookScoreProvider(this))
    }

    override fun onLazyInitRefreshManager() {

        loadHelper.apply {
            setRefreshAction {
                lifecycleScope.tryLaunch {
                    updateEmptyState()
                    // The page is reset before the request, so a refresh always asks for the first
                    // page even after load-more has advanced it.
                    pageIndex = 1
                    val data = FengShenApi.getBookSayList(
                        pageIndex,
                        bookUuid
                    ).awaitResult { showLoadSirErrorDefault() }
                    // A null result and an empty list both show the empty state, and neither calls
                    // finishRefresh.
                    if (data?.list == null || data.list.isEmpty()) {
                        showLoadSirEmptyDefault()
                    } else {
                        showLoadSirSuccess()
                        adapter.refresh(data.list.primary())
                        finishRefresh(data.list.size)
                    }
                }
            }
            setLoadMoreAction {
                lifecycleScope.tryLaunch {
                    // The page advances before the request, so the call asks for the page after
                    // the last one loaded.
                    incrementPageIndex()
                    val data =
                        FengShenApi.getBookSayList(pageIndex, bookUuid)
                            .awaitResult { onLoadError() }
                    // The list may be null here, and the same value is passed to finishLoadMore.
                    adapter.addAll(data?.list?.primary())
                    finishLoadMore(data?.list?.size)
                }
            }
        }
    }
}
