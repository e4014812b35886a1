/*
 * Shows one paged, refreshable list of midou records, with the record type read from the fragment
 * arguments. The type picks both the API query and how MidouRecordProvider formats each row.
 * Refresh goes back to page 1 and replaces the adapter contents; load more moves to the next page
 * and appends. The activity-scoped MidouModel's midou data is watched through RecordTabObserver.
 */
package com.frame.mine.page.money

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.dorvilin.base.ext.mainScope
import com.dorvilin.base.ext.toArrayList
import com.dorvilin.base.rxhttp.await.await
import com.dorvilin.ui.adapter.divider.HorizontalDividerItemDecoration
import com.dorvilin.ui.adapter.multi.MultiTypeAdapter
import com.frame.mine.bean.MidouRecord
import com.frame.mine.bean.MidouRecordList
import com.frame.mine.http.MineApi
import com.frame.plank.R
import com.frame.plank.databinding.PlankFragmentRefreshListBinding
import com.frame.plank.refresh.FragmentRefreshList
import com.frame.plank.refresh.LoadMoreController
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.yanzhenjie.recyclerview.SwipeRecyclerView
import viewbinding.FragmentBindingLazy

class FragmentMidouRecordTab : FragmentRefreshList(){

    private val viewModel:FragmentMiDou.MidouModel by activityViewModels()
    private val binding by FragmentBindingLazy(PlankFragmentRefreshListBinding::class) { layoutInflater }

    /**
     * Defaults to 1; MidouRecordProvider only formats types 1 and 2.
     */
    var type = 1

    override fun getItemDecoration(): RecyclerView.ItemDecoration {
            val builder = HorizontalDividerItemDecoration.Builder(requireActivity())
            builder.marginResId(R.dimen.px_15, R.dimen.px_15)
            builder.colorResId(R.color.plank_line)
            builder.size(1)
            return HorizontalDividerItemDecoration(builder)
        }

    override fun getRootView(): View = binding.root

    override fun getRecyclerView(): SwipeRecyclerView = binding.rvItems

    override fun getRefreshLayout(): SmartRefreshLayout = binding.swipeRefresh

    override fun isShowTitleBar(): Boolean {
        return false;
    }

    override fun isShowTitleBarBack(): Boolean {
        return false;
    }

    override fun onViewReady() {
        super.onViewReady()
        binding.root.setBackgroundResource(R.color.plank_background_color_grey)
        // The fragment itself, not its view lifecycle, is the owner of this observation.
        viewModel.midou.observe(this,RecordTabObserver(this))
    }

    override fun readArguments(bundle: Bundle?) {
        // A missing bundle and a missing "type" key both give 1.
        type = bundle?.getInt("type", 1) ?: 1
    }

    override fun setupAdapter(adapter: MultiTypeAdapter<Any>) {
        // The provider takes the current value of type, so changing type later does not reach rows
        // it binds.
        adapter.register(MidouRecord::class.java, MidouRecordProvider(type))
    }

    override fun onLazyInitRefreshManager() {
        loadHelper.apply {
            setRefreshAction {
                lifecycleScope.mainScope {
                    updateEmptyState()
                    showLoadSirSuccess()
                    // Reset before the request so that refresh always fetches the first page.
                    pageIndex = 1
                    val awaitReuqest = MineApi.getMidouRecord(pageIndex,type)
                    val data: MidouRecordList? = awaitReuqest.await()
                    // A null result keeps the current rows, but finishRefresh still runs below so
                    // the refresh indicator ends.
                    if (data != null) {
                        adapter.refresh(data.list.toArrayList())
                        // Passes this page's item count to the load helper.
                        finishLoadMore(data.list.size)
                    }
                    finishRefresh()
                }
            }
            setLoadMoreAction {
                lifecycleScope.mainScope {
                    // Advance before the request, so after a refresh on page 1 this asks for page
                    // 2.
                    incrementPageIndex()
                    // A failed request calls onLoadError; a null result appends nothing.
                    val data: MidouRecordList? =
                        MineApi.getMidouRecord(pageIndex,type).await { onLoadError() }

                    if (data != null) {
                        adapter.addAll(data.list.toArrayList())
                        finishLoadMore(data.list.size)
                    }
                }
            }
        }
    }
}
