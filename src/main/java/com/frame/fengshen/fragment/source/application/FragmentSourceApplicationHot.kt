/*
 * Shows a paged list of recommended sources, filtered by a row of source-type tabs and a row of
 * fee-type tabs, where any tab selection forces a refresh through loadHelper. Refresh and
 * load-more actions are set up in onLazyInitRefreshManager. Type "3" maps rows from
 * FengShenApi.getFilmSources into RecommendSourceBean and has a single page; every other type
 * pages through viewModel.loadApplicationHotList. onViewReady selects the first tab in both rows,
 * and only the fee row's selection fires, which starts the first load. The import button checks
 * membership first, then offers importing the current page or everything.
 */
package com.frame.fengshen.fragment.source.application

import android.view.View
import androidx.lifecycle.lifecycleScope
import viewbinding.FragmentBindingLazy
import com.android.billingclient.api.i0_2
import com.dorvilin.base.ext.mainScope
import com.dorvilin.base.frame.dialog.ActionSheetDialog
import com.frame.fengshen.R
import com.frame.fengshen.bean.RecommendSourceBean
import com.frame.fengshen.databinding.FengshenFragmentSourceApplicationHotBinding
import com.frame.fengshen.http.FengShenApi
import com.frame.plank.widget.ClassifyTabHelper
import com.frame.plank.widget.dialog.showChildActionSheet
import app.util2.AppServices
import dialogs.showConfirmDialog
import app.util3.ViewUtils

class FragmentSourceApplicationHot : FragmentSourceApplicationBase() {

    companion object {
        /**
         * Index 0 is tag "0" in the source-type row and tag "" (all fee types) in the fee row.
         */
        const val DEFAULT_INDEX = 0
    }

    val viewBinding by FragmentBindingLazy(FengshenFragmentSourceApplicationHotBinding::class) { layoutInflater }

    override fun getRootView(): View = viewBinding.root

    override fun getRecyclerView() = viewBinding.rvItems

    override fun getRefreshLayout() = viewBinding.swipeRefresh

    /**
     * Empty until onViewReady selects a tab, since nothing is selected before then.
     */
    override val sourceType get() = sourceTypeTabs.selectedTab?.tag ?: ""

    /**
     * False because the first load comes from the fee-tab selection in onViewReady, not from the
     * base start.
     */
    override fun shouldLoadOnStart(): Boolean {
        return false
    }

    /**
     * Tags "0" to "3"; only "3" gets separate handling in the refresh and load-more actions. Each
     * tab's callback forces a refresh that reads both rows' current selections.
     */
    val sourceTypeTabs by lazy {
        ClassifyTabHelper<String>(viewBinding.llSourceTypeTabs).apply {
            addTab(ClassifyTabHelper.TabItem(title = getString(R.string.fengshen_txt_source), tag = "0") { loadHelper.refresh(true) })
            addTab(ClassifyTabHelper.TabItem(title = getString(R.string.fengshen_audio_source), tag = "1") { loadHelper.refresh(true) })
            addTab(ClassifyTabHelper.TabItem(title = getString(R.string.fengshen_tupianyuan), tag = "2") { loadHelper.refresh(true) })
            addTab(ClassifyTabHelper.TabItem(title = getString(R.string.fengshen_yingshiyuan), tag = "3") { loadHelper.refresh(true) })
        }
    }

    /**
     * Tag "" means all fee types. Tags "1" and "2" are the ones checkVipForImport gates, and "2"
     * also hides the import button on refresh.
     */
    val filterTabs by lazy {
        ClassifyTabHelper<String>(viewBinding.llTabs).apply {
            addTab(ClassifyTabHelper.TabItem(title = getString(R.string.fengshen_quanbu), tag = "") { loadHelper.refresh(true) })
            addTab(ClassifyTabHelper.TabItem(title = getString(R.string.fengshen_jingpinfufei), tag = "2") { loadHelper.refresh(true) })
            addTab(ClassifyTabHelper.TabItem(title = getString(R.string.fengshen_huiyuanmianfei), tag = "1") { loadHelper.refresh(true) })
            addTab(ClassifyTabHelper.TabItem(title = getString(R.string.fengshen_mianfei), tag = "0") { loadHelper.refresh(true) })
        }
    }

    override fun onLazyInitRefreshManager() {
        loadHelper.run {
            autoLoadEnabled = false
            setRefreshAction {
                lifecycleScope.mainScope {
                    updateEmptyState()
                    // A refresh always restarts from page 1, whatever page load-more had reached.
                    pageIndex = 1
                    if (sourceType != "3") {
                        //非影视源
                        // 1. 请求结果
                        viewModel.feeType = filterTabs.selectedTab?.tag ?: ""
                        // A null result and an empty list both end at showLoadSirEmptyDefault and
                        // return before the adapter is touched.
                        val allPlatforms = viewModel.loadApplicationHotList(
                            sourceType,
                            pageIndex
                        ) ?: return@mainScope showLoadSirEmptyDefault()
                        if (allPlatforms.isEmpty()) {
                            return@mainScope showLoadSirEmptyDefault()
                        }
                        // 2. 更新 UI
                        ViewUtils.setViewVisible(viewBinding.cvImport, filterTabs.selectedTab?.tag!=  "2" )
                        adapter.refresh(allPlatforms)
                        showLoadSirSuccess()
                        // 3. 更新状态
                        finishRefresh(allPlatforms.size)


                    } else {
                        //影视源丛从后台拉取
                        val allPlatforms = FengShenApi.getFilmSources()
                            .map {
                            // Only four fields are carried over, and createTime becomes
                            // createDate.
                            RecommendSourceBean(
                                sourceId = it.sourceMainId,
                                sourceName = it.sourceName,
                                sourceUrl = it.sourceUrl,
                                createDate = it.createTime ,
                            )
                        }
                        if (allPlatforms.isEmpty()) {
                            return@mainScope showLoadSirEmptyDefault()
                        }
                        // 2. 更新 UI
                        ViewUtils.showViewOnMain(viewBinding.cvImport)
                        adapter.refresh(allPlatforms)
                        showLoadSirSuccess()
                        // 3. 更新状态
                        finishRefresh(allPlatforms.size)
                    }
                }
            }
            setLoadMoreAction {
                lifecycleScope.mainScope {
                    // The page index advances before the type check, so it also moves for type
                    // "3"; the next refresh resets it to 1.
                    incrementPageIndex()
                    // Reads the tab tag directly, which is the same value sourceType returns.
                    if (sourceTypeTabs.selectedTab?.tag == "3") {
                        //影视源没有加载更多
                        return@mainScope finishLoadMore(0)
                    }
                    // 1. 请求结果
                    val allPlatforms = viewModel.loadApplicationHotList(
                        sourceTypeTabs.selectedTab?.tag ?: "",
                        pageIndex,
                    ) ?: return@mainScope onLoadError()
                    // 2. 更新 UI
                    adapter.addAll(allPlatforms)
                    // 3. 更新状态
                    finishLoadMore(allPlatforms.size)
                }
            }
        }
    }

    override fun onViewReady() {
        super.onViewReady()
        sourceTypeTabs.run {
            renderTabs()
            // Selecting without the callback avoids a refresh here; the fee row's selection below
            // triggers the single initial refresh with both tabs set.
            selectTabAt(DEFAULT_INDEX, callOnSelected = false)
        }
        filterTabs.run {
            renderTabs()
            selectTabAt(DEFAULT_INDEX, callOnSelected = true)
        }
    }

    override fun onInitViewClick() {
        // The action sheet opens only when checkVipForImport returns true. Otherwise that check
        // has already shown its dialog.
        ViewUtils.setDelayedClickListener(viewBinding.cvImport) {
            if (checkVipForImport()) {
                if (checkVipForImport()) {
                    showChildActionSheet(
                        ActionSheetDialog.Item(getString(R.string.fengshen_daorubenye)).apply {
                            onClick = { importCurrentPage() }
                        },
                        ActionSheetDialog.Item(getString(R.string.fengshen_daoruquanbu)).apply {
                            onClick = { importAll() }
                        },
                    )
                }
            }
        }
    }

    // 付费或会员免费的源需要会员才能导入
    fun checkVipForImport(): Boolean {
        // Fee tags "1" and "2" need membership; "" and "0", or no selection, fall through to true
        // without asking the user service.
        if (
            filterTabs.selectedTab?.tag == "1" ||
            filterTabs.selectedTab?.tag == "2"
        ) {
            if (!AppServices.getUserCenterService().isVip()) {
                if (AppServices.getUserCenterService().isVip()) {
                    return true
                }
                // A non-member gets a confirm dialog whose confirm button opens the membership
                // center route. The method then returns false, so no import is offered.
                showConfirmDialog {
                    message = i0_2.d("您当前还未开通会员")
                    confirmText = i0_2.d("去开通")
                    onConfirmCallback = {
                        AppServices.buildVipCenterRoute().navigate(activity, null)
                    }
                }
                return false
            }
        }
        return true
    }

    /**
     * Imports the sources of the rows shown that the selected fee filter lets the user import.
     */
    fun importCurrentPage() {
        lifecycleScope.mainScope {
            // Runs the import on the main scope tied to this fragment's lifecycle, passing the
            // fragment so the coroutine can reach its list and filters.
            ImportSelectSourceCoroutine(this@FragmentSourceApplicationHot).run()
        }
    }

    /**
     * Imports every official source the device does not hold yet.
     */
    fun importAll() {
        lifecycleScope.mainScope {
            ImportAllSourceCoroutine(this@FragmentSourceApplicationHot).run()
        }
    }

    /**
     * Reloads the list from its first page, so newly imported rows show as imported.
     */
    fun refreshList() {
        // The forced refresh reuses the current tab selections and resets paging to page 1.
        loadHelper.refresh(true)
    }
}
