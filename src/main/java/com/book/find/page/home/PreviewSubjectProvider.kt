package com.book.find.page.home

import com.android.billingclient.api.BaiduSpeakerCheck
import utils.ResUtils
import com.book.find.databinding.FindItemMyPostPreviewSubjectBinding
import com.dorvilin.ui.adapter.multi.ItemViewBindingProvider
import com.dorvilin.ui.adapter.multi.MultiItemViewBindingHolder
import com.frame.plank.extend.loadImage
import views.throttleClick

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
        // Type "7" opens the column, and isFav is always true here regardless of the item.
        viewBinding.root.throttleClick {
            BaiduSpeakerCheck.createRequest(uuid, "7", ResUtils.toTitle("专栏"))
                .also { it.putBoolean("isFav", true) }
                .navigate(null, null)
        }
    }
}
