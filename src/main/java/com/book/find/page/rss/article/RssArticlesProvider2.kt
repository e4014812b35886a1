/*
 * Binds an article to a FindItemRssArticle2Binding row using the same title, date, image and
 * read-colour rules as RssArticlesProvider1. Taps go to a ForumCallbackAdapter2 built around this
 * provider, and its static onArticleClick hands the item to the callback.
 */
package com.book.find.page.rss.article

import com.book.find.databinding.FindItemRssArticle2Binding
import com.book.find.page.forum.ForumCallbackAdapter2
import com.dorvilin.ui.adapter.multi.OnItemClickListener
import com.dorvilin.ui.adapter.multi.MultiItemViewBindingHolder
import com.frame.plank.R
import com.frame.plank.extend.loadImage
import com.frame.plank.refresh.ItemViewBindingProviderV2
import com.brivotor.frame.data.entities.RssArticle
import com.brivotor.frame.utils.getCompatColor
import viewext.hide
import app.util3.ViewUtils.showViewOnMain

class RssArticlesProvider2(private val callBack: RssArticlesProvider.ArticleCallback) :
    ItemViewBindingProviderV2<FindItemRssArticle2Binding, RssArticle>() {

    init {
        // The cast to OnItemClickListener<RssArticle> cannot be checked at runtime because of
        // generic erasure. The annotation only hides that warning.
        @Suppress("UNCHECKED_CAST")
        setOnItemClickListener(ForumCallbackAdapter2(this) as OnItemClickListener<RssArticle>)
    }

    companion object {
        /** A tap on an article row (ForumCallbackAdapter2's row role): the screen opens it. */
        @JvmStatic
        fun onArticleClick(provider: RssArticlesProvider2, position: Int, item: RssArticle) {
            // The companion may read the private callBack because it is nested in the class. The
            // position argument is not used.
            provider.callBack.onArticleClick(item)
        }
    }

    override fun convert(
        holder: MultiItemViewBindingHolder<FindItemRssArticle2Binding>,
        viewBinding: FindItemRssArticle2Binding,
        item: RssArticle,
        position: Int,
    ) {
        viewBinding.tvTitle.text = item.title
        viewBinding.tvPubDate.text = item.pubDate
        // A blank image is hidden only outside grid style. In grid style the view is shown and
        // loadImage receives the blank value.
        if (item.image.isNullOrBlank() && !callBack.isGridStyle()) {
            hide(viewBinding.imageView)
        } else {
            showViewOnMain(viewBinding.imageView)
            viewBinding.imageView.loadImage(item.image)
        }
        // Both branches set the colour so a rebound row never keeps the previous article's read
        // state.
        if (item.read) {
            viewBinding.tvTitle.setTextColor(viewBinding.root.context.getCompatColor(R.color.plank_app_text_h3_color))
        } else {
            viewBinding.tvTitle.setTextColor(viewBinding.root.context.getCompatColor(R.color.plank_app_text_h1_color))
        }
    }

}
