package com.frame.fengshen.fragment.source.application

import androidx.lifecycle.lifecycleScope
import viewbinding.FragmentBindingLazy
import com.dorvilin.base.ext.mainScope
import com.frame.fengshen.R
import com.frame.fengshen.bean.RecommendSourceBean
import com.frame.fengshen.databinding.FengshenFragmentSourceApplicationNewBinding
import com.frame.fengshen.http.FengShenApi
import com.frame.plank.widget.ClassifyTabHelper

/**
 * The "new" tab of the source market: the newest shared sources of one source type, page by
 * page; film sources come in one list from the server.
 */
class FragmentSourceApplicationNew : FragmentSourceApplicationBase() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    val viewBinding by FragmentBindingLazy(FengshenFragmentSourceApplicationNewBinding::class) { layoutInflater }

    override val rootView get() = viewBinding.root

    override val recyclerView get() = viewBinding.rvItems

    override val refreshLayout get() = viewBinding.swipeRefresh

    override val sourceType get() = sourceTypeTabs.selectedTab?.tag ?: ""

    override fun shouldLoadOnStart(): Boolean {
        // The first load is started by selecting the default type tab in onViewReady.
        return false
    }

    val sourceTypeTabs by lazy {
        ClassifyTabHelper<String>(viewBinding.llSourceTypeTabs).apply {
            addTab(ClassifyTabHelper.TabItem(getString(R.string.fengshen_txt_source), "0") { loadHelper.reload(true) })
            addTab(ClassifyTabHelper.TabItem(getString(R.string.fengshen_audio_source), "1") { loadHelper.reload(true) })
            addTab(ClassifyTabHelper.TabItem(getString(R.string.fengshen_tupianyuan), "2") { loadHelper.reload(true) })
            addTab(ClassifyTabHelper.TabItem(getString(R.string.fengshen_yingshiyuan), "3") { loadHelper.reload(true) })
        }
    }

    override fun onLazyInitRefreshManager() {
        loadHelper.run {
            autoLoadEnabled = false
            setRefreshAction {
                lifecycleScope.mainScope {
                    updateEmptyState()
                    pageIndex = 1
                    val list = if (sourceType != "3") {
                        viewModel.latestList(pageIndex, sourceType)
                    } else {
                        // Film sources have no paging: the whole list, newest first.
                        FengShenApi.getFilmSources()
                            .sortedByDescending { it.createTime }
                            .map {
                                RecommendSourceBean(
                                    sourceId = it.sourceMainId,
                                    sourceName = it.sourceName,
                                    sourceUrl = it.sourceUrl,
                                    createDate = it.createTime,
                                )
                            }
                    }
                    if (list.isNullOrEmpty()) {
                        return@mainScope showLoadSirEmptyDefault()
                    }
                    adapter.refresh(list)
                    showLoadSirSuccess()
                    finishRefresh(list.size)
                }
            }
            setLoadMoreAction {
                lifecycleScope.mainScope {
                    nextPage()
                    if (sourceType == "3") {
                        return@mainScope finishLoadMore(0)
                    }
                    val list = viewModel.latestList(pageIndex, sourceType)
                        ?: return@mainScope onLoadError()
                    adapter.addAll(list)
                    finishLoadMore(list.size)
                }
            }
        }
    }

    override fun onViewReady() {
        super.onViewReady()
        sourceTypeTabs.run {
            renderTabs()
            selectTabAt(DEFAULT_INDEX, triggerListener = true)
        }
    }
}
