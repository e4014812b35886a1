/*
 * Binds a sent-video feedback row showing the current user's avatar, the creation date and a
 * thumbnail taken from the video URL. Tapping the thumbnail hands the URL to an external app that
 * can view video.
 */
package com.frame.mine.page.feedback

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import viewext.click
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.dorvilin.ui.adapter.multi.ItemViewBindingProvider
import com.dorvilin.ui.adapter.multi.MultiItemViewBindingHolder
import com.frame.mine.databinding.MineItemFeedBackSendVideoBinding
import com.frame.plank.bean.FeedBackInfoData
import com.frame.plank.extend.loadPlaceholderImage
import app.util2.AppServices

class FeedBackSendVideoItemProvider :
    ItemViewBindingProvider<MineItemFeedBackSendVideoBinding, FeedBackInfoData>() {

    /**
     * Uses a new task and grants read permission on the URI so another app can open it.
     */
    private fun openVideo(context: Context, url: String) {
        val intent = Intent(Intent.ACTION_VIEW)
        // 让新的activity从一个新的task中启动
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // 给目标应用一个临时的授权
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // The wildcard MIME type lets any video player match the intent.
        val type = "video/*"
        intent.setDataAndType(Uri.parse(url), type)
        // Does nothing if no installed app handles the intent.
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
        }
    }

    /**
     * 数据绑定
     */
    override fun convert(
        holder: MultiItemViewBindingHolder<MineItemFeedBackSendVideoBinding>?,
        viewBinding: MineItemFeedBackSendVideoBinding,
        item: FeedBackInfoData,
        position: Int
    ) {
        // The avatar comes from the signed-in user's profile, not from the item.
        viewBinding.ivHead.loadPlaceholderImage(AppServices.getUserCenterService().getUserInfo()?.avatar)
        viewBinding.tvDate.text = item.create_date

        // frame(0) asks Glide for the video frame at time zero, cropped to fill the view.
        Glide.with(viewBinding.ivImg.context)
            .setDefaultRequestOptions(RequestOptions().frame(0).centerCrop())
            .load(item.video).into(viewBinding.ivImg)

        viewBinding.ivImg.click {
            // orEmpty gives openVideo a non-null String when the item has no video.
            openVideo(it.context, item.video.orEmpty())
        }
    }
}
