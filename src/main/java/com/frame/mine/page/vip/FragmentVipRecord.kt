/*
 * Shows VIP records from MineApi.vipRecord as a paged, pull-to-refresh list. It gives the base
 * FragmentRefreshList its root view, list, refresh layout and divider from one binding, and binds
 * VipRecord rows with VipRecordProvider. It also installs refresh and load-more actions on
 * loadHelper. Refresh resets pageIndex to 1 and replaces the rows, while load more advances
 * pageIndex and appends, so both actions share that page counter.
 */
package com.frame.mine.page.vip

import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.dorvilin.base.ext.mainScope
import com.dorvilin.base.ext.toArrayList
import com.dorvilin.base.rxhttp.await.await
import com.dorvilin.ui.adapter.divider.HorizontalDividerItemDecoration
import com.dorvilin.ui.adapter.multi.MultiTypeAdapter
import com.frame.mine.R
import com.frame.mine.http.MineApi
import com.frame.plank.bean.VipRecord
import com.frame.plank.databinding.PlankFragmentRefreshListBinding
import com.frame.plank.refresh.FragmentRefreshList
import com.frame.plank.refresh.LoadMoreController
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.yanzhenjie.recyclerview.SwipeRecyclerView
import viewbinding.FragmentBindingLazy
import com.frame.plank.R as PlankR

@Route(path = "/mine/FragmentVipRecord")
class FragmentVipRecord: FragmentRefreshList() {

  /**
   * Inflated lazily from the fragment's layoutInflater. The getters below all return views of this
   * one binding.
   */
  private val viewBinding by FragmentBindingLazy(PlankFragmentRefreshListBinding::class) {
    layoutInflater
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

  override fun getItemDecoration(): RecyclerView.ItemDecoration {
    // The divider is inset by px_15 on both sides, has size 1 and uses the plank_line color.
    val builder = HorizontalDividerItemDecoration.Builder(requireActivity())
    builder.marginResId(PlankR.dimen.px_15, PlankR.dimen.px_15)
    builder.colorResId(PlankR.color.plank_line)
    builder.size(1)
    return HorizontalDividerItemDecoration(builder)
  }

  override fun setupAdapter(adapter: MultiTypeAdapter<Any>) {
    adapter.register(VipRecord::class.java, VipRecordProvider())
  }

  override fun onLazyInitRefreshManager() {
    loadHelper.apply {
      setRefreshAction {
        lifecycleScope.mainScope {
          updateEmptyState()
          // Each refresh restarts at page 1, so the next load more asks for page 2.
          pageIndex = 1
          MineApi.vipRecord(pageIndex)
            .await {
              showLoadSirErrorDefault()
            }?.apply {
              // An empty first page shows the empty state and leaves the adapter's rows unchanged.
              if (list.isNotEmpty()) {
                adapter.refresh(list.toArrayList())
                finishRefresh(list.size)
                showLoadSirSuccess()
              } else {
                showLoadSirEmptyDefault()
              }
            }
        }
      }
      setLoadMoreAction {
        lifecycleScope.mainScope {
          // The counter is advanced before the request, not after it succeeds.
          incrementPageIndex()
          MineApi.vipRecord(pageIndex)
            .await {
              onLoadError()
            }?.apply {
              // Unlike refresh, an empty page is still appended and reported here, with a count of
              // 0.
              adapter.addAll(list.toArrayList())
              finishLoadMore(list.size)
            }
        }
      }
    }
  }

  override fun isShowTitleBar(): Boolean {
    return true
  }

  override fun getTitleBarTextRes(): Int {
    return R.string.mine_vip_jilu
  }

  override fun isShowTitleBarBack(): Boolean {
    return true
  }
}
