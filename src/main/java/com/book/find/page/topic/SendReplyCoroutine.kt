/*
 * Shows the loading indicator, sends a reply for the page's discussion and comment, and refreshes
 * the list when a result returns.
 */
package com.book.find.page.topic

import com.book.find.http.FindApi
import com.dorvilin.base.rxhttp.await.await

suspend fun sendReply(
    p: FragmentDiscussDetail,
    commendId: String,
    content: String,
) {
    p.showLoading(true)
    val result = FindApi.sendReply(p.discussId, commendId, content).await()
    if (result != null) {
        p.getLoadMoreController().refresh(true)
    }
    p.dismissLoading()
}
