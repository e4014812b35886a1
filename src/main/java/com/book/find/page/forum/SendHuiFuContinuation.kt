/*
 * Sends a reply to a comment in the detail fragment's forum. Loading is shown while the request
 * runs, and the list reloads only on a non-null result.
 */
package com.book.find.page.forum

import com.book.find.http.FindApi
import com.dorvilin.base.rxhttp.await.awaitOrNull
import kotlinx.coroutines.CoroutineScope

class SendHuiFuContinuation(
    private val fragment: FragmentForumDetail,
    private val commendId: String,
    private val content: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.setLoading(true)
        val result = FindApi.sendReply(fragment.forumId, commendId, content).awaitOrNull()
        if (result != null) {
            fragment.loadHelper.refresh(true)
        }
        // Reached on both the null and non-null result paths.
        fragment.dismissLoading()
    }
}
