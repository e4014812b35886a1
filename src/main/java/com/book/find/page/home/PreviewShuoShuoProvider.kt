/*
 * Binds a PreviewShuoShuoItem into a FindItemMyPostPreviewShuoshuoBinding row for a multi-type
 * list adapter. convert fills the book line from the first book and the picture from the first
 * image, then the user, the content and the counts. Views whose data is absent are hidden. Tapping
 * the book line builds a share-preview route from the poster and the book. Tapping the row passes
 * the provider's uuid with type "2" to h0_2.p, and favourited items also get isFav.
 */
package com.book.find.page.home

import com.book.find.databinding.FindItemMyPostPreviewShuoshuoBinding
import com.dorvilin.ui.adapter.multi.ItemViewBindingProvider
import com.dorvilin.ui.adapter.multi.MultiItemViewBindingHolder
import com.frame.plank.extend.loadImage
import com.frame.plank.extend.loadPlaceholderImage
import com.android.billingclient.api.h0_2
import utils.ResUtils
import app.util2.AppServices
import viewext.hide
import viewext.show
import viewext.click

class PreviewShuoShuoProvider(
    val uuid: String,
) : ItemViewBindingProvider<FindItemMyPostPreviewShuoshuoBinding, PreviewShuoShuoItem>() {
    override fun convert(
        holder: MultiItemViewBindingHolder<FindItemMyPostPreviewShuoshuoBinding>?,
        viewBinding: FindItemMyPostPreviewShuoshuoBinding,
        item: PreviewShuoShuoItem,
        position: Int,
    ) {
        // Only the first book is used, so a null or empty bookList leaves book null and the line
        // hidden.
        val book = item.data.bookList?.getOrNull(0)
        // Each branch sets visibility, so a recycled row never keeps the previous item's book
        // line.
        if (book != null) {
            viewBinding.tvWithBook.text = "提到的书籍：《${book.name}》"
            viewBinding.tvWithBook.click {
                AppServices.buildPreviewShareBookRoute(
                    item.data.userInfo?.nickName,
                    item.data.userInfo?.avatar,
                    book.name,
                    book.author,
                    book.cover,
                    book.intro
                ).navigate(null, null)
            }
            viewBinding.tvWithBook.show()
        } else {
            viewBinding.tvWithBook.hide()
        }

        //设置图片
        val image = item.data.images?.getOrNull(0)
        // isNullOrEmpty treats a missing list, a missing first entry and an empty string the same
        // way.
        if (!image.isNullOrEmpty()) {
            viewBinding.ivImg.show()
            viewBinding.ivImg.loadImage(image)
        } else {
            viewBinding.ivImg.hide()
        }

        viewBinding.civHeader.loadPlaceholderImage(item.data.userInfo?.avatar)
        viewBinding.tvUserName.text = item.data.userInfo?.nickName
        viewBinding.tvContent.text = item.data.content
        viewBinding.tvComment.text = item.data.commentNum
        viewBinding.tvZan.text = item.data.likeNum
        viewBinding.givZan.isSelected = item.data.isAddLike()
        viewBinding.root.click {
            // Both branches pass the same arguments; only the favourite branch adds isFav=true,
            // the other leaves it unset.
            if (item.isFav) {
                h0_2.p(uuid, "2", ResUtils.getString("说说"))
                    .also { it.putBoolean("isFav", true) }
                    .navigate(null, null)
            }else{
                h0_2.p(uuid, "2", ResUtils.getString("说说"))
                    .navigate(null, null)
            }
        }
    }
}
