/*
 * Shows a refreshable, paged list of task detail records for one type string, with totals above
 * the list. parseArguments reads the type from the "type" argument. onViewReady uses it to pick
 * the header label. setupAdapter passes it to UserTaskDetailProvider, and both requests send it,
 * so it must be set before those run. Refresh restarts at page 1, replaces the list and updates
 * the totals. Load more advances the page and appends. Both requests run in lifecycleScope through
 * tryLaunch.
 */
package com.frame.mine.page.mission

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.i0_2
import com.dorvilin.base.ext.primary
import com.dorvilin.base.ext.tryLaunch
import com.dorvilin.base.rxhttp.await.await
import com.dorvilin.ui.adapter.divider.HorizontalDividerItemDecoration
import com.dorvilin.ui.adapter.multi.MultiTypeAdapter
import com.frame.mine.bean.TaskDetailData
import com.frame.mine.databinding.MineFragmentMissionRecordBinding
import com.frame.mine.http.MineApi
import com.frame.plank.R
import com.frame.plank.refresh.FragmentRefreshList
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.yanzhenjie.recyclerview.SwipeRecyclerView
import viewbinding.FragmentBindingLazy

class FragmentMissionRecord : FragmentRefreshList() {

    val viewBinding: MineFragmentMissionRecordBinding by FragmentBindingLazy(MineFragmentMissionRecordBinding::class) { layoutInflater }
    var type: String = ""

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun onViewReady() {
        super.onViewReady()
        // Any other value, including the empty default, leaves tvTicket with its layout text.
        when (type) {
            "midou" -> {
                viewBinding.tvTicket.text = i0_2.d("获得野果")
            }
            "book" -> {
                viewBinding.tvTicket.text = i0_2.d("获得书票")
            }
            "vipday" -> {
                viewBinding.tvTicket.text = i0_2.d("获得天VIP")
            }
        }
    }

    override fun getItemDecoration(): RecyclerView.ItemDecoration {

        val divider = HorizontalDividerItemDecoration.Builder(requireActivity()).apply {
            marginResId(R.dimen.px_15, R.dimen.px_15)
            colorResId(R.color.plank_line)
            size(1)
        }
        return HorizontalDividerItemDecoration(divider)
    }

    override fun getContentView(): View {
        return viewBinding.root
    }

    /**
     * 获取SwipeRecyclerView控件
     * @return SwipeRecyclerView
     */
    override fun getRecyclerView(): SwipeRecyclerView {
        return viewBinding.rvItems
    }

    override fun setupAdapter(adapter: MultiTypeAdapter<Any>) {
        // The provider receives the type value current at registration, so a later change to type
        // does not reach it.
        adapter.register(TaskDetailData::class.java, UserTaskDetailProvider(type))
    }

    /**
     * @return 获取SmartRefreshLayout控件
     */
    override fun getRefreshLayout(): SmartRefreshLayout {
        return viewBinding.swipeRefresh
    }

    override fun onLazyInitRefreshManager() {
        loadHelper.apply {

            setRefreshAction {
                showLoadSirSuccess()
                // Clears an earlier no-more-data state, so load more works again after a refresh
                // that follows the end of the list.
                getRefreshLayout().resetNoMoreData()
                pageIndex = 1
                lifecycleScope.tryLaunch {
                    val result =
                        MineApi.getTaskDetailList(pageIndex, type).await()
                    // A null result skips the totals and the list, and still ends the refresh.
                    result?.apply {
                        // 设置书票
                        viewBinding.tvMoney.text = result.totalTicket
                        viewBinding.tvTaskCount.text = result.totalDoneCount

                        adapter.refresh(result.list?.primary())
                        // Passes the number of records received, or null when the response has no
                        // list.
                        finishRefresh(result.list?.size)
                    } ?: finishRefresh()

                }
            }

            setLoadMoreAction {
                lifecycleScope.tryLaunch {
                    // The page advances before the request, so the first load more after a refresh
                    // asks for page 2.
                    incrementPageIndex()
                    val result =
                        MineApi.getTaskDetailList(pageIndex, type).await(onError = {
                            onLoadError()
                        })

                    result?.apply {
                        // Appends below the rows already shown, unlike refresh, which replaces
                        // them.
                        adapter.addAll(result.list?.primary())
                        finishLoadMore(result.list?.size)
                    }
                }
            }
        }
    }

    override fun parseArguments(bundle: Bundle?) {
        // A missing bundle or key gives "", which matches none of the labels chosen in
        // onViewReady.
        type = bundle?.getString("type") ?: ""
    }
}
