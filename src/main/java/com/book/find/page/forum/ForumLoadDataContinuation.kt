/*
 * Loads one page of posts through the view model, inserts an ad banner after the first post, and
 * posts the combined list to postsLiveData.
 */
package com.book.find.page.forum

import app.util.DimenUtils
import com.dorvilin.ui.adapter.multi.Items
import com.frame.plank.R
import com.frame.plank.ad.AdBannerData
import kotlinx.coroutines.CoroutineScope

class ForumLoadDataContinuation(
    private val viewModel: ForumViewModel,
    private val pageIndex: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val items = Items()
        val list = viewModel.loadPosts(pageIndex, null)
        // An empty page posts an empty list with no banner. For example, five posts become six
        // items, with the banner at index 1.
        if (list.isNotEmpty()) {
            items.add(list[0])
            // the banner ad goes right after the first post
            items.add(AdBannerData("says_1st", DimenUtils.getDimenPx(R.dimen.px_8)))
            items.addAll(list.subList(1, list.size))
        }
        viewModel.postsLiveData.postValue(items)
    }
}
