/*
 * Shows system notice messages in a paged list with pull-to-refresh and load-more, built on the
 * FragmentRefreshList base. The view binding supplies the content view, recycler and refresh
 * layout that the base class asks for, and SystemNoticeProvider renders SystemMessageData rows.
 * onLazyInitRefreshManager gives loadHelper two actions, both fetching MineApi.systemMessages
 * inside lifecycleScope. Refresh resets to page 1 and replaces the adapter contents, while
 * load-more advances the page and appends.
 */
package com.frame.mine.page.message

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import kotlinx.coroutines.launch
import com.dorvilin.base.ext.toArrayList
import com.dorvilin.base.rxhttp.await.awaitResult
import com.dorvilin.ui.adapter.multi.MultiTypeAdapter
import com.frame.mine.R
import com.frame.mine.databinding.MineFragmentSystemNoticeBinding
import com.frame.mine.http.MineApi
import com.frame.plank.bean.SystemMessageData
import com.frame.plank.refresh.FragmentRefreshList
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.yanzhenjie.recyclerview.SwipeRecyclerView
import viewbinding.FragmentBindingLazy

@Route(path = "/mine/FragmentSystemNotice")
class FragmentSystemNotice : FragmentRefreshList() {

    /**
     * Inflated lazily from the fragment's layoutInflater; the content, recycler and refresh-layout
     * getters below all read from this one binding.
     */
    private val viewBinding : MineFragmentSystemNoticeBinding by FragmentBindingLazy(MineFragmentSystemNoticeBinding::class) { layoutInflater }

    override fun getTitleBarTextRes(): Int = R.string.mine_xitonggonggao

    override fun isShowTitleBarBack(): Boolean = true

    override fun getContentView(): View = viewBinding.root

    override fun getRecyclerView(): SwipeRecyclerView = viewBinding.rvItems

    override fun getRefreshLayout(): SmartRefreshLayout = viewBinding.swipeRefresh

    override fun isShowTitleBar(): Boolean = true

    override fun setupAdapter(adapter: MultiTypeAdapter<Any>) {
        adapter.register(SystemMessageData::class.java, SystemNoticeProvider())
    }


    override fun onLazyInitRefreshManager() {
        val controller = loadHelper

        controller.setRefreshAction {
            updateEmptyState()
            lifecycleScope.launch {
                // a refresh always starts again from the first page
                controller.pageIndex = 1

                showNetworkErrorToast()

                awaitResult(
                    MineApi.systemMessages(controller.pageIndex),
                    onError = { showLoadSirErrorDefault() }
                )?.let { page ->
                    if (page.list.isNullOrEmpty()) {
                        showLoadSirEmptyDefault()
                    } else {
                        adapter.refresh(page.list?.toArrayList())
                        showLoadSirSuccess()
                        controller.finishRefresh(page.list?.size)
                    }
                }
            }
        }

        controller.setLoadMoreAction {
            lifecycleScope.launch {
                // The index moves before the request, so the first load-more after a refresh asks
                // for page 2.
                controller.incrementPageIndex()
                awaitResult(
                    MineApi.systemMessages(controller.pageIndex),
                    onError = { controller.onLoadError() }
                )?.let { page ->
                    adapter.addAll(page.list?.toArrayList())
                    // The count of rows just received is passed on; a null list passes null.
                    controller.finishLoadMore(page.list?.size)
                }
            }
        }
    }
}
