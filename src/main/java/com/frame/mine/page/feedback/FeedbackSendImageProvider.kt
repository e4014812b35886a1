/*
 * Binds an image the user sent as feedback. The image is loaded into ivImg and opens an anchored
 * preview when tapped. The head view shows the current user's avatar, and the date text is filled
 * from the item.
 */
package com.frame.mine.page.feedback

import app.util2.AppServices
import com.dorvilin.ui.adapter.multi.ItemViewProvider
import com.dorvilin.ui.adapter.multi.MultiItemViewHolder
import com.frame.mine.R
import com.frame.plank.bean.FeedBackInfoData
import com.frame.plank.extend.loadImage
import com.frame.plank.extend.loadPlaceholderImage
import imagepicker.ImagePickerHelper
import viewext.click

/**
 * 反馈发送的图片
 */
class FeedbackSendImageProvider : ItemViewProvider<FeedBackInfoData>() {

    override val itemLayoutId: Int
        get() = R.layout.mine_item_feed_back_send_img

    override fun convert(holder: MultiItemViewHolder, item: FeedBackInfoData, position: Int) {
        val ivImg = holder.getImageView(R.id.ivImg)
        ivImg.apply {
            loadImage(item.image)
            click {
                val urlPath = item.image
                //预览图片
                ImagePickerHelper().apply {
                    // A null or empty image path leaves mediaItems empty, but showPreview is still
                    // called.
                    if (urlPath?.isNotEmpty() == true) {
                        mediaItems.addAll(mutableListOf(urlPath))
                    }
                    anchorView = ivImg
                    showPreview(ivImg.context)
                }
            }
        }

        holder.getImageView(R.id.iv_head).apply {
            // The avatar comes from the logged-in user at bind time, not from the item. When
            // getUserInfo returns null, null is passed to loadPlaceholderImage.
            loadPlaceholderImage(AppServices.getUserCenterService().getUserInfo()?.avatar)
        }

        val tvDate = holder.getTextView(R.id.tv_date)
        tvDate.setText(item.create_date)

    }


}
