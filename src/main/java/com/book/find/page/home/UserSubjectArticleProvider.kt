package com.book.find.page.home

import com.android.billingclient.api.h0_2
import com.book.find.bean.ColumnArticle
import com.book.find.databinding.FindItemMyCollectSubjectArticleBinding
import com.dorvilin.ui.adapter.multi.MultiItemViewBindingHolder
import com.frame.plank.refresh.ItemViewBindingProviderV2

class UserSubjectArticleProvider :
    ItemViewBindingProviderV2<FindItemMyCollectSubjectArticleBinding, ColumnArticle>() {
    init {
        // Opens the article by its id converted to a string.
        setOnItemClickListener {
            _, item ->
            h0_2.a(item.id.toString()).navigate(null, null)
        }
    }

    override fun convert(
        holder: MultiItemViewBindingHolder<FindItemMyCollectSubjectArticleBinding>,
        viewBinding: FindItemMyCollectSubjectArticleBinding,
        item: ColumnArticle,
        position: Int
    ) {
        viewBinding.tvTitle.text = item.articleName
        viewBinding.tvIntro.text = item.articleContent
    }
}
