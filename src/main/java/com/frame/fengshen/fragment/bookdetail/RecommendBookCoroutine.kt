/*
 * Fetches recommended books for bookId and emits them to bookDetailFlow; a null result or an empty
 * list emits nothing.
 */
package com.frame.fengshen.fragment.bookdetail

import com.dorvilin.base.rxhttp.await.awaitResult
import com.frame.fengshen.http.FengShenApi

internal suspend fun MeshBookDetailViewModel.loadRecommendBook() {
    FengShenApi.getRecommendBook(bookId)
        .awaitResult {
        }
        ?.let {
            val data = it.data
            // Skipping empty lists keeps collectors from getting a blank list.
            if (!data.isNullOrEmpty()) {
                bookDetailFlow.emit(data)
            }
        }
}
