/*
 * Binds an RssArticle to a list row and passes row taps back to the screen. The title and date are
 * always set, the image view is shown or hidden by style and image presence, and the title colour
 * reflects the read state. A tap goes through RssArticleClickListener to the companion
 * onArticleClick, which forwards the article to the ArticleCallback.
 */
package com.book.find.page.rss.article

import com.book.find.databinding.FindItemRssArticleBinding
import com.dorvilin.ui.adapter.multi.MultiItemViewBindingHolder
import com.dorvilin.ui.adapter.multi.OnItemClickListener
import com.frame.plank.R
import com.frame.plank.extend.loadImage
import com.frame.plank.refresh.ItemViewBindingProviderV2
import com.brivotor.frame.data.entities.RssArticle
import com.brivotor.frame.utils.getCompatColor
import viewext.hide
import viewext.show

class RssArticlesProvider(private val callBack: ArticleCallback) :
    ItemViewBindingProviderV2<FindItemRssArticleBinding, RssArticle>() {
    init {
        // The cast is unchecked, and because of generic erasure no runtime check takes place here.
        @Suppress("UNCHECKED_CAST")
        setOnItemClickListener(RssArticleClickListener(this) as OnItemClickListener<RssArticle>)
    }

    companion object {
        /**
         * A tap on an article row (RssArticleClickListener's row role): the screen opens it.
         */
        @JvmStatic
        fun onArticleClick(provider: RssArticlesProvider, position: Int, item: RssArticle) {
            provider.callBack.onArticleClick(item)
        }
    }

    /**
     * 转换视图
     */
    override fun convert(
        holder: MultiItemViewBindingHolder<FindItemRssArticleBinding>?,
        viewBinding: FindItemRssArticleBinding,
        item: RssArticle,
        position: Int
    ) = viewBinding.run {
        tvTitle.text = item.title
        tvPubDate.text = item.pubDate
        // The image is hidden only when there is no image and the list is not a grid. A grid row
        // shows the image view and calls loadImage even when image is blank.
        if (item.image.isNullOrBlank() && !callBack.isGridStyle()) {
            imageView.hide()
        } else {
            imageView.show()
            imageView.loadImage(item.image)
        }

        // Both branches set a colour because recycled rows keep whatever colour their previous
        // article left.
        if (item.read) {
            tvTitle.setTextColor(root.context.getCompatColor(R.color.plank_app_text_h3_color))
        } else {
            tvTitle.setTextColor(root.context.getCompatColor(R.color.plank_app_text_h1_color))
        }
    }

    /**
     * Implemented by the hosting screen to handle a tapped article and to report whether rows are
     * shown as a grid.
     */
    interface ArticleCallback {
        fun onArticleClick(rssArticle: RssArticle)
        fun isGridStyle(): Boolean
    }
}
