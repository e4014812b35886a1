/*
 * Posts a reply to a comment on the current book review and shows loading around the request. The
 * list is refreshed only when the request returns a non-null result.
 */
package com.book.find.page.score

import com.book.find.http.FindApi
import com.dorvilin.base.rxhttp.await.await

/**
 * 发送书评回复
 */
class SendReplyCoroutine(
    private val detail: FragmentBookScoreDetail,
    private val commendId: String,
    private val content: String,
) {

    suspend operator fun invoke() {
        detail.showLoading(true)
        FindApi.sendReply(detail.scoreId, commendId, content).await()
            ?.let {
                detail.loadHelper.refresh(true)
            }
        detail.dismissLoading()
    }

}
