/*
 * Binds a feedback reply that carries an image. The item's image is loaded into ivImg, and the
 * description and date texts are filled in. Tapping the image opens an ImagePickerHelper preview
 * anchored on that same view.
 */
package com.frame.mine.page.feedback

import com.dorvilin.ui.adapter.multi.ItemViewProvider
import com.dorvilin.ui.adapter.multi.MultiItemViewHolder
import com.frame.mine.R
import com.frame.plank.bean.FeedBackInfoData
import com.frame.plank.extend.loadImage
import imagepicker.ImagePickerHelper
import viewext.click

/**
 * 反馈响应
 */
class FeedbackResponseImageProvider : ItemViewProvider<FeedBackInfoData>() {

    override val itemLayoutId: Int
        get() = R.layout.mine_item_feed_back_response_img

    override fun convert(holder: MultiItemViewHolder, item: FeedBackInfoData, position: Int) {
        val ivImg = holder.getImageView(R.id.ivImg)
        ivImg.apply {
            loadImage(item.image)
            click {
                // The path comes from the item captured when the row was bound, not from the row's
                // current position.
                val urlPath = item.image
                //预览图片
                ImagePickerHelper().apply {
                    // Only a non-null, non-empty path is added to mediaItems, and the preview call
                    // runs either way.
                    if (urlPath?.isNotEmpty() == true) {
                        mediaItems.addAll(mutableListOf(urlPath))
                    }
                    anchorView = ivImg
                    showPreview(ivImg.context)
                }
            }
        }
        holder.getTextView(R.id.tv_description).setText(item.description)
        holder.getTextView(R.id.tv_date).setText(item.create_date)
    }


}
