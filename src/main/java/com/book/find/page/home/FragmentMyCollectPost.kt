/*
 * Shows a refreshable list of the viewed user's collected items, mixing six preview item types in
 * one adapter. It reads the UserHomePageViewModel scoped to the hosting activity, so it shares the
 * instance that the host set up. Each refresh replaces the running collection of the view model's
 * item flow with a new one, which pushes every emitted list into the adapter.
 */
package com.book.find.page.home

import android.view.View
import androidx.fragment.app.activityViewModels
import com.dorvilin.base.ext.FragmentLauncher
import com.dorvilin.ui.adapter.multi.MultiTypeAdapter
import com.frame.plank.R
import com.frame.plank.databinding.PlankFragmentRefreshListBinding
import com.frame.plank.refresh.FragmentRefreshList
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.yanzhenjie.recyclerview.SwipeRecyclerView
import kotlinx.coroutines.Job
import viewbinding.viewBindings

class FragmentMyCollectPost : FragmentRefreshList() {
    private val binding by viewBindings<PlankFragmentRefreshListBinding>()

    override fun getRootView(): View {
        return binding.root
    }

    override fun getRecyclerView(): SwipeRecyclerView {
        return binding.rvItems
    }

    override fun getRefreshLayout(): SmartRefreshLayout {
        return binding.swipeRefresh
    }

    /**
     * Every provider is given the queryText value read at setup time, so a later change to
     * queryText does not reach providers that are already registered.
     */
    override fun setupAdapter(adapter: MultiTypeAdapter<Any>) {
        adapter.register(
            PreviewShuDanItem::class.java,
            PreviewShuDanProvider(userHomeViewModel.queryText)
        )
        adapter.register(
            PreviewShuPingItem::class.java,
            PreviewShuPingProvider(userHomeViewModel.queryText)
        )
        adapter.register(
            PreviewShuoShuoItem::class.java,
            PreviewShuoShuoProvider(userHomeViewModel.queryText)
        )
        adapter.register(
            PreviewTopicItem::class.java,
            PreviewTopicProvider(userHomeViewModel.queryText)
        )
        adapter.register(
            PreviewSubjectItem::class.java,
            PreviewSubjectProvider(userHomeViewModel.queryText)
        )
        adapter.register(
            PreviewSubjectArticleItem::class.java,
            PreviewSubjectArticleProvider(userHomeViewModel.queryText)
        )
    }

    override fun initViews() {
        binding.root.setBackgroundResource(R.color.plank_transparent)
        loadHelper.apply {
            setRefreshAction {
                // The refresh indicator stops at once, and the list updates come later from the
                // flow.
                finishRefresh()
                // Cancelling first keeps one collector alive, so an older collection cannot
                // overwrite the adapter with stale lists.
                loadJob?.cancel()
                loadJob = FragmentLauncher.launch(this@FragmentMyCollectPost) {
                    userHomeViewModel.itemsFlowAlt.value.collect { list ->
                        adapter.refresh(list)
                    }
                }
            }
        }
    }
    /**
     * This holds the current flow collection so that the next refresh can cancel it.
     */
    private var loadJob: Job? = null

    private val viewModel by activityViewModels<UserHomePageViewModel>()
    private val userHomeViewModel get() = viewModel

}
