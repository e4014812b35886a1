/*
 * Shows the activity-scoped UserHomePageViewModel's items in a swipe list, with one row provider
 * registered per preview item class. Pull-to-refresh is turned off. When the base class's load
 * helper runs its refresh action, the fragment ends the refresh indicator and cancels any earlier
 * collection job. It then collects the flow currently held in viewModel.itemsFlow and hands each
 * emitted list to the adapter. Every provider receives viewModel.queryText as its uuid argument.
 */
package com.book.find.page.home

import android.view.View
import androidx.fragment.app.activityViewModels
import viewbinding.FragmentBindingLazy
import com.dorvilin.base.ext.FragmentLauncher
import com.dorvilin.ui.adapter.multi.MultiTypeAdapter
import com.frame.plank.R
import com.frame.plank.databinding.PlankFragmentRefreshListBinding
import com.frame.plank.refresh.FragmentRefreshList
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.yanzhenjie.recyclerview.SwipeRecyclerView
import kotlinx.coroutines.Job

class FragmentMySendPost : FragmentRefreshList() {
    override fun isRefreshEnabled() = false
    /**
     * Holds the running collection so a repeated refresh action can cancel it; without that, two
     * collectors would both push lists into the same adapter.
     */
    private var refreshJob: Job? = null

    private val binding by FragmentBindingLazy(PlankFragmentRefreshListBinding::class) { layoutInflater }
    private val viewModel by activityViewModels<UserHomePageViewModel>()

    override fun getRootView(): View = binding.root

    override fun getRecyclerView(): SwipeRecyclerView = binding.rvItems

    override fun getRefreshLayout(): SmartRefreshLayout = binding.swipeRefresh

    override fun setupAdapter(adapter: MultiTypeAdapter<Any>) {
        adapter.register(
            PreviewShuDanItem::class.java, PreviewShuDanProvider(viewModel.queryText)
        )
        adapter.register(
            PreviewShuPingItem::class.java, PreviewShuPingProvider(viewModel.queryText)
        )
        adapter.register(
            PreviewShuoShuoItem::class.java, PreviewShuoShuoProvider(viewModel.queryText)
        )
        adapter.register(
            PreviewTopicItem::class.java, PreviewTopicProvider(viewModel.queryText)
        )
        adapter.register(
            PreviewSubjectArticleItem::class.java, PreviewSubjectArticleProvider(viewModel.queryText)
        )
    }

    override fun initViews() {
        binding.root.setBackgroundResource(R.color.plank_transparent)
        val refreshManager = loadHelper
        refreshManager.setRefreshAction {
            refreshManager.finishRefresh()
            refreshJob?.cancel()
            refreshJob = FragmentLauncher.launch(this) {
                // itemsFlow is read once per refresh action, so a flow the view model swaps in
                // later is only picked up on the next refresh.
                viewModel.itemsFlow.value
                    .collect { items ->
                        adapter.refresh(items)
                    }
            }
        }
    }
}
