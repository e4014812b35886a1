/*
 * Lists the newest market sources for the type chosen in a row of four tabs, feeding the shared
 * base list through loadHelper. Choosing a tab refreshes from page 1: the text, audio and image
 * types page through the view model's latestList, while the film type fetches the whole film list
 * once and maps it into the same row bean. Load-more advances the page and appends, and adds
 * nothing for films. onViewReady draws the tabs and selects the first.
 */
package com.frame.fengshen.fragment.source.application

import android.view.View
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
        /**
         * Index of the text-source tab, the first one added.
         */
        const val DEFAULT_INDEX = 0
    }

    val viewBinding by FragmentBindingLazy(FengshenFragmentSourceApplicationNewBinding::class) { layoutInflater }

    override fun getRootView(): View = viewBinding.root

    override fun getRecyclerView() = viewBinding.rvItems

    override fun getRefreshLayout() = viewBinding.swipeRefresh

    /**
     * The selected tab's tag, from "0" to "3"; "" before any tab is selected.
     */
    override val sourceType get() = sourceTypeTabs.selectedTab?.tag ?: ""

    override fun shouldLoadOnStart(): Boolean {
        // The first load is started by selecting the default type tab in onViewReady.
        return false
    }

    val sourceTypeTabs by lazy {
        ClassifyTabHelper<String>(viewBinding.llSourceTypeTabs).apply {
            // Each tab's action refreshes the list, and the refresh reads sourceType back from the
            // selected tab.
            addTab(ClassifyTabHelper.TabItem(title = getString(R.string.fengshen_txt_source), tag = "0") { loadHelper.refresh(true) })
            addTab(ClassifyTabHelper.TabItem(title = getString(R.string.fengshen_audio_source), tag = "1") { loadHelper.refresh(true) })
            addTab(ClassifyTabHelper.TabItem(title = getString(R.string.fengshen_tupianyuan), tag = "2") { loadHelper.refresh(true) })
            addTab(ClassifyTabHelper.TabItem(title = getString(R.string.fengshen_yingshiyuan), tag = "3") { loadHelper.refresh(true) })
        }
    }

    override fun onLazyInitRefreshManager() {
        loadHelper.run {
            autoLoadEnabled = false
            setRefreshAction {
                lifecycleScope.mainScope {
                    updateEmptyState()
                    // A refresh always restarts at page 1, so the next load-more asks for page 2.
                    pageIndex = 1
                    val list = if (sourceType != "3") {
                        viewModel.latestList(pageIndex, sourceType)
                    } else {
                        // Film sources have no paging: the whole list, newest first.
                        FengShenApi.getFilmSources()
                            .sortedByDescending { it.createTime }
                            .map {
                                // The film bean's main id becomes the row's sourceId, the key the
                                // row provider looks up in importedSourceIds.
                                RecommendSourceBean(
                                    sourceId = it.sourceMainId,
                                    sourceName = it.sourceName,
                                    sourceUrl = it.sourceUrl,
                                    createDate = it.createTime,
                                )
                            }
                    }
                    // A null result from a failed request and an empty one both show the empty
                    // state and return before the adapter is touched.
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
                    // The page is advanced before the request, so right after a refresh this asks
                    // for page 2.
                    incrementPageIndex()
                    if (sourceType == "3") {
                        // The refresh already loaded every film source, so nothing is appended and
                        // 0 is reported.
                        return@mainScope finishLoadMore(0)
                    }
                    // A failed request ends in onLoadError; an empty page is appended as nothing
                    // and reports 0.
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
            // renderTabs draws the tabs first; callOnSelected then runs the default tab's action,
            // which performs the refresh.
            selectTabAt(DEFAULT_INDEX, callOnSelected = true)
        }
    }
}
