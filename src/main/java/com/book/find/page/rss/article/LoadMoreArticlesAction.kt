/*
 * Runs as a no-argument callback. When a source is loaded, it advances the page and requests that
 * page of articles for the view model's keyword through Rss.getArticles.
 */
package com.book.find.page.rss.article

import androidx.lifecycle.viewModelScope
import com.brivotor.frame.model.rss.Rss
import kotlinx.coroutines.Dispatchers

/**
 * 加载更多
 */
class LoadMoreArticlesAction constructor(private val fragment: RssArticlesFragment) : () -> Unit {

    override fun invoke() {
        val articlesViewModel = fragment.getArticlesViewModel()
        val hasMore = articlesViewModel.hasMore
        if (!hasMore) {
            val viewModel = fragment.getSortViewModel()
            viewModel.rssSource?.let { rssSource ->
                articlesViewModel.hasMore = true
                // The page is raised before the request, so the first call after a refresh (page
                // 1) asks for page 2.
                articlesViewModel.page++
                articlesViewModel.keyword.let { keyword ->
                    if (!keyword.isNullOrEmpty()) {
                        // 加载下一页
                        val job = Rss.getArticles(
                            articlesViewModel.viewModelScope,
                            articlesViewModel.sortName,
                            keyword,
                            rssSource,
                            articlesViewModel.page
                        )
                        job.onSuccess(Dispatchers.IO) {}
                        // A failed request posts false to loadingState so that observers can end
                        // their loading display.
                        job.onError { articlesViewModel.loadingState.postValue(false) }
                    } else {
                        articlesViewModel.emptyEvent.postValue(false)
                    }
                }
                // This is set even when no request was sent. ArticlesFlowCollector reads it on the
                // next emission and finishes load-more with that list's size.
                fragment.isFirstLoad = true // 加载更多标记位
            }
        }
    }
}
