/*
 * Feeds each article list from the database flow into the fragment's adapter and ends the refresh
 * or load-more indicator that the fragment's flags mark as pending.
 */
package com.book.find.page.rss.article

import com.brivotor.frame.data.entities.RssArticle
import kotlinx.coroutines.flow.FlowCollector

class ArticlesFlowCollector constructor(
    private val fragment: RssArticlesFragment
) : FlowCollector<List<RssArticle>> {

    override suspend fun emit(value: List<RssArticle>) {
        fragment.adapter.refresh(value)
        if (fragment.hasLoaded) {
            fragment.getRefreshHelper().finishRefresh()
            fragment.getRefreshHelper().finishRefresh(value.size)
        } else if (fragment.isFirstLoad) {
            fragment.getRefreshHelper().finishLoadMore(value.size)
        }
        // Both flags are cleared on every emission, so later lists only update the adapter.
        fragment.hasLoaded = false
        fragment.isFirstLoad = false // 重置首次加载的标记位
    }
}
