/*
 * Shows book sources one group at a time, with a tab row for choosing the group. Once the fragment
 * is first visible, each emission of the group table rebuilds the tabs in this order: the manage
 * tab, the groups sorted by name, then the ungrouped tab. The rebuild then restores the earlier
 * selection. Selecting a group tab calls loadHelper.refresh. Its action cancels any earlier load
 * job, collects all sources or only those matching the search, and keeps the sources whose group
 * equals the selected tab's tag.
 */
package com.frame.fengshen.fragment.source.list

import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.room.p_2
import com.android.billingclient.api.i0_2
import com.dorvilin.base.ext.flowRepeatWhenCreated
import com.dorvilin.base.ext.mainScope
import com.frame.fengshen.R
import com.frame.fengshen.databinding.FengshenFragmentGroupSourceListBinding
import com.frame.plank.loadsir.ErrorConfig
import com.frame.plank.widget.ClassifyTabHelper
import com.brivotor.frame.data.appDb
import com.brivotor.frame.data.entities.BookSourceGroup
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.yanzhenjie.recyclerview.SwipeRecyclerView
import config.AppConfig
import viewbinding.FragmentBindingLazy
import java.util.concurrent.CancellationException

/**
 * 按分组展示书源
 */
class FragmentGroupSourceList : FragmentBaseSourceList() {
    // region ViewBinding 相关
    private val viewBinding by FragmentBindingLazy(FengshenFragmentGroupSourceListBinding::class) { layoutInflater }

    override fun getRootView(): View = viewBinding.root

    public override fun getRecyclerView(): SwipeRecyclerView = viewBinding.rvItems

    override fun getRefreshLayout(): SmartRefreshLayout = viewBinding.swipeRefresh
    // endregion
    // region Tag 相关
    private companion object {
        /**
         * 分组tab的起始序号（序号 0 之后为默认选中的tab）
         */
        const val DEFAULT_TAB_INDEX = 0
    }
    /**
     * The selected tab held here is read on every source emission, so the filter follows the
     * current selection without restarting collection.
     */
    private val tabGroupView by lazy {
        ClassifyTabHelper<String>(viewBinding.llTabs)
    }


    private val manageItem by lazy {
        ClassifyTabHelper.TabItem<String>(
            iconRes = R.drawable.fengshen_icon_guanli,
            title = i0_2.d("管理"),
            tag = "",
            isTitleOnly = true,
            onSelected = {
                p_2.b(
                    "/plank/bind_fragment",
                    "KEY_FRAGMENT",
                    "/fengshen/fragment_source_group_manager",
                    Int.MIN_VALUE,
                    "KEY_EXTRA"
                ).navigate(null, null)
            }
        )
    }
    /**
     * With an empty tag, the filter keeps only sources whose bookSourceGroup equals the empty
     * string.
     */
    private val ungroupedItem by lazy {
        ClassifyTabHelper.TabItem<String>(
            title = "未分组",
            tag = "",
            onSelected = {
                loadHelper.refresh(true)

            }
        )
    }
    // endregion
    override fun onLazyInitRefreshManager() {
        loadHelper.setRefreshAction {
            updateEmptyState()
            // Cancelling first leaves one collector feeding the adapter; otherwise an older flow
            // could keep overwriting the list with stale results.
            loadJob?.cancel()
            loadJob = lifecycleScope.mainScope(
                { throwable ->
                    if (throwable !is CancellationException) {
                        // Cancellations caused by the line above are ignored; other errors reach
                        // the UI only in the test build.
                        if (AppConfig.isTestApp) {
                            showLoadSirError(ErrorConfig(msg = throwable.message ?: ""))
                        }
                    }
                },
                {
                    // The search key is read once per refresh, so a new key needs another refresh
                    // to take effect.
                    val searchKey = viewModel.messageFlow.value
                    val flow = if (searchKey.isEmpty()) {
                        appDb.bookSourceDao.flowAll()
                    } else {
                        // The key is wrapped in percent signs, e.g. "abc" becomes "%abc%".
                        appDb.bookSourceDao.flowSearch("%$searchKey%")
                    }
                    flow.collect { sources ->
                        val filteredSources = sources
                            .filter {
                                // With no selected tab this compares against "", the same tag the
                                // ungrouped tab uses.
                                it.bookSourceGroup == (tabGroupView.selectedTab?.tag ?: "")
                            }
                        if (filteredSources.isEmpty()) {
                            showLoadSirEmptyDefault()
                        } else {
                            adapter.refresh(filteredSources)
                            showLoadSirSuccess()
                        }
                    }
                }
            )
        }
    }
    override fun onFirstUserVisible() {
        super.onFirstUserVisible()
        // 监听分组的变化
        flowRepeatWhenCreated {
            appDb.bookSourceGroupDao.flowAll().collect { groupsStr ->
                val selectedTabText = tabGroupView.selectedTab?.title ?: ""
                // All three collections are cleared so that re-emissions don't duplicate tabs or
                // buttons.
                tabGroupView.tabs.clear()
                tabGroupView.container.removeAllViews()
                tabGroupView.tabButtons.clear()
                tabGroupView.addTab(manageItem)
                groupsStr.sortedWith(GroupNameComparator<BookSourceGroup>()).map { group ->
                    val tab = ClassifyTabHelper.TabItem<String>(
                        title = group.groupName,
                        tag = group.groupName,
                        onSelected = {
                            loadHelper.refresh(true)
                        }
                    )
                    tabGroupView.addTab(tab)
                }
                tabGroupView.addTab(ungroupedItem)
                tabGroupView.renderTabs()
                // If "A" was selected and still exists, it is reselected. Otherwise index 1 is
                // chosen, which is the first group after the manage tab at 0, or the ungrouped tab
                // when there are no groups.
                tabGroupView.tabs.find { it.title == selectedTabText }?.let {
                    tabGroupView.selectTab(it, true)
                } ?: tabGroupView.selectTabAt(DEFAULT_TAB_INDEX + 1, true)
            }
        }
    }

    /**
     * The first load comes from the tab selection above, not from start-up.
     */
    override fun shouldLoadOnStart(): Boolean {
        return false
    }

}
