/*
 * Binds article rows of a collected column, showing the article title and content. A row tap goes
 * through UserCenterNavigateThree(0) to onArticleItemClick, which opens the article using its id
 * converted to a string.
 */
package com.book.find.page.home

import com.android.billingclient.api.h0_2
import com.book.find.bean.ColumnArticle
import com.book.find.databinding.FindItemMyCollectSubjectArticleBinding
import com.dorvilin.ui.adapter.multi.MultiItemViewBindingHolder
import com.dorvilin.ui.adapter.multi.OnItemClickListener
import com.frame.plank.refresh.ItemViewBindingProviderV2

class UserSubjectArticleProvider :
    ItemViewBindingProviderV2<FindItemMyCollectSubjectArticleBinding, ColumnArticle>() {
    init {
        // Only the generic argument is unchecked, so UserCenterNavigateThree must still implement
        // OnItemClickListener or construction throws.
        @Suppress("UNCHECKED_CAST")
        setOnItemClickListener(UserCenterNavigateThree(0) as OnItemClickListener<ColumnArticle>)
    }

    companion object {
        /**
         * A tap on an article row (UserCenterNavigateThree's article role): the article opens.
         */
        @JvmStatic
        fun onArticleItemClick(position: Int, item: ColumnArticle) {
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
        // The full article content is set as the intro, so any shortening is left to the view.
        viewBinding.tvIntro.text = item.articleContent
    }
}
