/*
 * Click handler that opens the more-options dialog for this article, reaching the activity through
 * the binder's fragment.
 */
package com.book.find.page.column

import android.view.View
import com.book.find.bean.ColumnArticle
import com.book.find.page.forum.ForumDialogs

class ArticleCoverClick(private val scrollBinder: ArticleScrollBinder, private val detail: ColumnArticle) : ((View) -> Unit) {
    override fun invoke(it: View) {
        // The article's uuid selects what the dialog acts on; reportFromType is passed as 6.
        ForumDialogs.showCircleDetailMoreDialog(scrollBinder.fragment.commonActivity, uuid = detail.uuid, reportFromType = 6)
    }
}
