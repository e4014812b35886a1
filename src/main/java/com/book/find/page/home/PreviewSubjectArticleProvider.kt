/*
 * Binds a PreviewSubjectArticleItem into its row: the author's avatar and nickname, the article
 * title and body, and the comment and zan counts. It also sets the zan icon's selected state from
 * isZan. Tapping the row passes the provider's uuid with type "8" to h0_2.p and forwards the
 * item's own isFav value before navigating.
 */
package com.book.find.page.home

import com.android.billingclient.api.h0_2
import utils.ResUtils
import com.book.find.databinding.FindItemMyPostPreviewSubjectArticleBinding
import com.dorvilin.ui.adapter.multi.ItemViewBindingProvider
import com.dorvilin.ui.adapter.multi.MultiItemViewBindingHolder
import com.frame.plank.extend.loadPlaceholderImage
import viewext.click

class PreviewSubjectArticleProvider(
    val uuid: String
) :
    ItemViewBindingProvider<FindItemMyPostPreviewSubjectArticleBinding, PreviewSubjectArticleItem>() {
    override fun convert(
        holder: MultiItemViewBindingHolder<FindItemMyPostPreviewSubjectArticleBinding>?,
        viewBinding: FindItemMyPostPreviewSubjectArticleBinding,
        item: PreviewSubjectArticleItem,
        position: Int,
    ) {
        // Clears the avatar and name before rebinding, so a recycled row starts from empty views.
        viewBinding.civHeader.setImageDrawable(null)
        viewBinding.tvUserName.text = null
        viewBinding.civHeader.loadPlaceholderImage(item.data.user?.avatar)
        viewBinding.tvUserName.text = item.data.user?.nickname
        viewBinding.tvTitle.text = item.data.articleName
        viewBinding.tvContent.text = item.data.articleContent
        // Counts are turned into text with string templates.
        viewBinding.tvComment.text = "${item.data.commentNum}"
        viewBinding.tvZan.text = "${item.data.zanNum}"
        viewBinding.givZan.isSelected = item.data.isZan
        viewBinding.root.click {
            h0_2.p(
                uuid,
                "8",
                ResUtils.getString("专栏文章")
            ).also {
                // Unlike the subject row, isFav follows the item here, so false is also passed
                // explicitly.
                it.putBoolean("isFav",item.isFav)
            }.navigate(null, null)
        }
    }
}
