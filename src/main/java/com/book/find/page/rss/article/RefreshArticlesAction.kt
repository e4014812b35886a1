/*
 * Resets paging to page 1 and requests the first page of the current sortUrl for the loaded
 * source. It then flags the fragment so that the next database emission finishes the refresh
 * indicator.
 */
package com.book.find.page.rss.article

import androidx.lifecycle.viewModelScope
import com.brivotor.frame.model.rss.Rss
import kotlinx.coroutines.Dispatchers

/**
 * 刷新
 */
class RefreshArticlesAction constructor(private val fragment: RssArticlesFragment) : () -> Unit {
    override fun invoke() {
        val viewModel = fragment.getSortViewModel()
        viewModel.rssSource?.let { rssSource ->
            val articlesViewModel = fragment.getArticlesViewModel()
            articlesViewModel.hasMore = true
            articlesViewModel.page = 1
            val job = Rss.getArticles(
                articlesViewModel.viewModelScope,
                articlesViewModel.sortName,
                articlesViewModel.sortUrl,
                rssSource,
                articlesViewModel.page,
            )
            job.onSuccess(Dispatchers.IO) {}
            job.onError { articlesViewModel.loadingState.postValue(false) }
        }
        // This is set even when no source is loaded, so the next emission still ends the refresh.
        fragment.hasLoaded = true
    }
}
