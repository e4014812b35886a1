/*
 * Shows the list of book sources, sorted by a row of tabs or filtered by a search keyword. Picking
 * any tab calls loadHelper.refresh(true). The refresh action set in initViews cancels the previous
 * load job and starts a coroutine that collects a database flow. A non-empty viewModel.messageFlow
 * value switches that flow to a search, whatever tab is selected. Each emission either goes to the
 * adapter with the success state or shows the empty state.
 */
package com.frame.fengshen.fragment.source.list

import android.view.View
import androidx.lifecycle.lifecycleScope
import config.AppConfig
import com.dorvilin.base.ext.mainScope
import com.frame.fengshen.R
import com.frame.fengshen.databinding.FengshenFragmentTabSourceListBinding
import com.frame.plank.loadsir.ErrorConfig
import com.frame.plank.widget.ClassifyTabHelper
import com.brivotor.frame.data.getAppDb
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.yanzhenjie.recyclerview.SwipeRecyclerView
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.collect
import viewbinding.FragmentBindingLazy

/**
 * 书源列表页面
 */
class FragmentSortSourceList : FragmentBaseSourceList() {

    /**
     * Returns false, so loading here is driven by the tab selection callbacks, each of which calls
     * loadHelper.refresh(true).
     */
    override fun shouldLoadOnStart(): Boolean = false

    companion object {
        /**
         * Index 0 is the first tab added in sortTabs, the one tagged "Default".
         */
        const val defaultSortIndex = 0
    }

    val viewBinding: FengshenFragmentTabSourceListBinding by FragmentBindingLazy(
        FengshenFragmentTabSourceListBinding::class
    ) {
        layoutInflater
    }

    /**
     * The tabs are built on first access, in onViewReady. The order of the addTab calls sets each
     * tab's index. The tag strings must match the cases of the when in the refresh action: a tag
     * with no matching case falls back to the default sort.
     */
    private val sortTabs by lazy {
        val startIndex = defaultSortIndex
        ClassifyTabHelper<String>(viewBinding.llTabs).apply {
            addTab(
                ClassifyTabHelper.TabItem(
                    title = getString(R.string.fengshen_zhinengpaixu),
                    tag = "Default",
                    onSelected = {
                        loadHelper.refresh(true)
                    })
            )
            addTab(
                ClassifyTabHelper.TabItem(
                    title = getString(R.string.fengshen_shoudongpaixu),
                    tag = "CustomOrder",
                    onSelected = {
                        loadHelper.refresh(true)
                    })
            )
            addTab(
                ClassifyTabHelper.TabItem(
                    title = getString(R.string.fengshen_mingchengpaixu),
                    tag = "Name",
                    onSelected = {
                        loadHelper.refresh(true)
                    })
            )
            addTab(
                ClassifyTabHelper.TabItem(
                    title = getString(R.string.fengshen_dizhipaixu),
                    tag = "Url",
                    onSelected = {
                        loadHelper.refresh(true)
                    })
            )
            addTab(
                ClassifyTabHelper.TabItem(
                    title = getString(R.string.fengshen_shijianpaixu_asc),
                    tag = "UpdateAsc",
                    onSelected = {
                        loadHelper.refresh(true)
                    })
            )
            addTab(
                ClassifyTabHelper.TabItem(
                    title = getString(R.string.fengshen_shijianpaixu_dec),
                    tag = "UpdateDsc",
                    onSelected = {
                        loadHelper.refresh(true)
                    })
            )
        }
    }

    override fun onViewReady() {
        super.onViewReady()
        sortTabs.renderTabs()
        // Selecting the default tab here is what starts the first load, since each tab's
        // onSelected calls the refresh.
        sortTabs.selectTabAt(defaultSortIndex, true)
    }

    override fun getContentView(): View = viewBinding.root

    override fun getRecyclerView(): SwipeRecyclerView = viewBinding.rvItems
    override fun getRefreshLayout(): SmartRefreshLayout = viewBinding.swipeRefresh

    override fun initViews() {
        loadHelper.setRefreshAction {
            updateEmptyState()
            // Cancelling the old job stops collection of the previous flow. Without it, an older
            // flow could keep emitting and overwrite the adapter with the wrong order or the wrong
            // search results.
            loadJob?.cancel()
            loadJob = lifecycleScope.mainScope({
                // Cancellation is expected whenever a newer refresh replaces this job, so it is
                // ignored. Other errors show an error view only in the test app, with an empty
                // message if the exception has none.
                if (it !is CancellationException && AppConfig.isTestApp) {
                    showLoadSirError(ErrorConfig(msg = it.message ?: ""))
                }
            }) {
                // No search keyword: list all sources in the selected tab's order
                val flow = if (viewModel.messageFlow.value.isEmpty()) {
                    // A null selected tab or an unknown tag reaches the else branch and uses the
                    // default sort.
                    when (sortTabs.selectedTab?.tag) {
                        "CustomOrder" -> {
                            getAppDb().getBookSourceDao().flowHandSortAll()
                        }

                        "Url" -> {
                            getAppDb().getBookSourceDao().flowUrlSortAll()
                        }

                        "Name" -> {
                            getAppDb().getBookSourceDao().flowNameSortAll()
                        }

                        "UpdateAsc" -> {
                            getAppDb().getBookSourceDao().flowLastUpdateTimeAscSortAll()
                        }

                        "UpdateDsc" -> {
                            getAppDb().getBookSourceDao().flowLastUpdateTimeDescSortAll()
                        }

                        else -> {
                            getAppDb().getBookSourceDao().flowDefaultSortAll()
                        }
                    }
                } else {
                    // The keyword is wrapped in percent signs, so "abc" becomes "%abc%". In this
                    // branch the selected tab's order plays no part.
                    getAppDb().getBookSourceDao()
                        .flowSearch("%${viewModel.messageFlow.value}%")
                }
                // collect suspends for as long as the flow emits, so each new emission re-renders
                // the list. The job ends only when it is cancelled or its scope ends.
                flow.collect {
                    if (it.isEmpty()) {
                        // An empty result shows the empty state and leaves the adapter's current
                        // items unchanged.
                        showLoadSirEmptyDefault()
                    } else {
                        adapter.refresh(it)
                        showLoadSirSuccess()
                    }
                }
            }
        }
    }
}
