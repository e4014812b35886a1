/*
 * Binds a PreviewSubjectItem into its row, showing name as the title, subName as the subtitle, and
 * the image. Tapping the row passes the provider's uuid with type "7" to h0_2.p. isFav is always
 * set to true, since this item has no isFav field.
 */
package com.book.find.page.home

import com.android.billingclient.api.h0_2
import utils.ResUtils
import com.book.find.databinding.FindItemMyPostPreviewSubjectBinding
import com.dorvilin.ui.adapter.multi.ItemViewBindingProvider
import com.dorvilin.ui.adapter.multi.MultiItemViewBindingHolder
import com.frame.plank.extend.loadImage
import viewext.click

class PreviewSubjectProvider(
    val uuid: String
) : ItemViewBindingProvider<FindItemMyPostPreviewSubjectBinding, PreviewSubjectItem>() {
    override fun convert(
        holder: MultiItemViewBindingHolder<FindItemMyPostPreviewSubjectBinding>?,
        viewBinding: FindItemMyPostPreviewSubjectBinding,
        item: PreviewSubjectItem,
        position: Int
    ) {
        viewBinding.tvTitle.text = item.data.name
        viewBinding.tvContent.text = item.data.subName
        viewBinding.ivImage.loadImage(item.data.image)
        viewBinding.root.click {
            h0_2.p(uuid, "7", ResUtils.getString("专栏"))
                .also { it.putBoolean("isFav", true) }
                .navigate(null, null)
        }
    }
}
