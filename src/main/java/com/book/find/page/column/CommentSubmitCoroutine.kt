package com.book.find.page.column

import com.book.find.http.FindApi
import com.dorvilin.base.rxhttp.await.await
import com.frame.plank.refresh.LoadMoreController

suspend fun FragmentSubjectArticleDetail.submitComment(content: String) {
    setLoading(true)
    // The article id is read once at the start, so the comment goes to the article shown when
    // sending began.
    val articleId = this@submitComment.articleId.value
    FindApi.commentSubjectArticle(articleId, content)
        .await()?.also {
            LoadMoreController.startRefresh(
                loadHelper,
                refresh = true
            )
        }
    dismissLoading()
}
