/*
 * Collects the database flow of articles for rssUrl and the current sortName into the fragment's
 * collector.
 */
package com.book.find.page.rss.article

import com.brivotor.frame.data.getAppDb

suspend fun RssArticlesFragment.loadArticles(
    rssUrl: String,
){
    getAppDb().getRssArticleDao().flowByOriginSort(
        rssUrl,
        getArticlesViewModel().sortName,
    ).collect(ArticlesFlowCollector(this))
}
