/*
 * Posts a comment on the article, shows loading while awaiting, and refreshes the list only on a
 * non-null response.
 */
package com.book.find.page.column

import com.book.find.http.FindApi
import com.dorvilin.base.rxhttp.await.await

suspend fun FragmentSubjectArticleDetail.submitComment(content: String) {
    showLoading("")
    val articleId = this@submitComment.articleId
    FindApi.commentSubjectArticle(articleId, content)
        .await()?.also {
            loadHelper.refresh(true)
        }
    dismissLoading()
}
