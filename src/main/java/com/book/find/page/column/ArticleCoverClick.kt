package com.book.find.page.column

import android.widget.ImageView
import com.book.find.bean.ColumnArticle
import com.book.find.page.forum.ForumDialogs

class ArticleCoverClick(private val scrollBinder: ArticleScrollBinder, private val detail: ColumnArticle) : ((ImageView) -> Unit) {
    override fun invoke(it: ImageView) {
        // Type 6 is passed as-is to the more-options dialog, keyed by the article uuid.
        ForumDialogs.showCircleDetailMoreDialog(scrollBinder.fragment.commonActivity, uuid = detail.uuid, type = 6)
    }
}
