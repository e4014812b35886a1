/*
 * Applies a new search filter choice to the activity's view model. The mode and source type are
 * set in memory and saved in coroutines on viewModelScope, and the current time is posted to
 * historyCount. The selected ids then replace the keywords list, and both the book and video
 * searches are cancelled. No new search is started here.
 */
package com.frame.book.page.search

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * 响应搜索条件选择：保存搜索模式、搜索源与选中的id，并取消旧的搜索
 */
class SearchSelectionHandler(private val activity:ActivitySearch) : ((SearchMode, SearchSourceType, List<String>) -> Unit)  {
    override fun invoke(selectMode: SearchMode, selectSource: SearchSourceType, ids: List<String>) {
        val viewModel = activity.viewModel
        // 保存搜索模式
        viewModel.searchMode = selectMode
        viewModel.viewModelScope.launch { saveSearchMode(selectMode) }

        // 保存搜索源
        viewModel.searchType = selectSource
        viewModel.historyCount.postValue(System.currentTimeMillis())
        viewModel.viewModelScope.launch { saveSearchTab(selectSource) }

        // 保存选中的id
        viewModel.keywords.clear()
        viewModel.keywords.addAll(ids)

        // 取消旧的搜索任务
        viewModel.searchRepo.cancelSearch()
        viewModel.videoSearchHelper.cancelSearch()

    }
}
