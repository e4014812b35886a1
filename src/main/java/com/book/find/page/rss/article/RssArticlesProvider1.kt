/*
 * Binds one article to a FindItemRssArticle1Binding row: title, publish date, an optional image,
 * and a title colour that shows whether the article was read. A row tap passes the item straight
 * to the callback.
 */
package com.book.find.page.rss.article

import com.book.find.databinding.FindItemRssArticle1Binding
import com.dorvilin.ui.adapter.multi.MultiItemViewBindingHolder
import com.frame.plank.R
import com.frame.plank.extend.loadImage
import com.frame.plank.refresh.ItemViewBindingProviderV2
import com.brivotor.frame.data.entities.RssArticle
import com.brivotor.frame.utils.getCompatColor
import viewext.hide
import app.util3.ViewUtils.showViewOnMain

class RssArticlesProvider1(private val callBack: RssArticlesProvider.ArticleCallback) :
    ItemViewBindingProviderV2<FindItemRssArticle1Binding, RssArticle>() {

    init {
        setOnItemClickListener { _, item -> callBack.onArticleClick(item) }
    }

    override fun convert(
        holder: MultiItemViewBindingHolder<FindItemRssArticle1Binding>,
        viewBinding: FindItemRssArticle1Binding,
        item: RssArticle,
        position: Int,
    ) {
        viewBinding.tvTitle.text = item.title
        viewBinding.tvPubDate.text = item.pubDate
        // The image is hidden only when the article has none and the list is not in grid style. In
        // grid style, a blank image still leaves the view shown and is passed to loadImage.
        if (item.image.isNullOrBlank() && !callBack.isGridStyle()) {
            hide(viewBinding.imageView)
        } else {
            showViewOnMain(viewBinding.imageView)
            viewBinding.imageView.loadImage(item.image)
        }
        // Read articles get the h3 text colour and unread ones h1. Both branches set the colour so
        // a rebound row never keeps the previous article's state.
        if (item.read) {
            viewBinding.tvTitle.setTextColor(viewBinding.root.context.getCompatColor(R.color.plank_app_text_h3_color))
        } else {
            viewBinding.tvTitle.setTextColor(viewBinding.root.context.getCompatColor(R.color.plank_app_text_h1_color))
        }
    }

}
