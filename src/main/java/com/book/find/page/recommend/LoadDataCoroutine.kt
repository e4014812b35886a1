/*
 * Runs loadRecommendListCached and then loadRecommendListRefreshed, suspending on each in that
 * order.
 */
package com.book.find.page.recommend

suspend fun FindRecommendListViewModel.loadDataCoroutine() {
    loadRecommendListCached()
    loadRecommendListRefreshed()
}
