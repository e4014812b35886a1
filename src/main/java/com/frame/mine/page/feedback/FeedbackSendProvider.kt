/*
 * Binds a message the user sent. The head view shows the current user's avatar and the date comes
 * from the item. How the body and the long-press behaviour are set depends on whether the item has
 * a non-empty txt value.
 */
package com.frame.mine.page.feedback

import android.net.Uri
import android.support.v4.media.f_2
import app.util2.AppServices
import com.dorvilin.ui.adapter.multi.ItemViewProvider
import com.dorvilin.ui.adapter.multi.MultiItemViewHolder
import com.frame.mine.R
import com.frame.plank.bean.FeedBackInfoData
import com.frame.plank.extend.loadPlaceholderImage
import text.StringUtils

/**
 * 用户发送的问题
 */
class FeedbackSendProvider : ItemViewProvider<FeedBackInfoData>() {

    override val itemLayoutId: Int
        get() = R.layout.mine_item_feed_back_send

    override fun convert(holder: MultiItemViewHolder, item: FeedBackInfoData, position: Int) {
        holder.getImageView(R.id.iv_head).apply {
            loadPlaceholderImage(AppServices.getUserCenterService().getUserInfo()?.avatar)
        }

        val tvDescription = holder.getTextView(R.id.tv_description)
        val tvDate = holder.getTextView(R.id.tv_date)
        // When txt is non-empty, it is parsed as a Uri and its last path segment is handed to
        // f_2.e along with tvDescription. For example, "a/b/log.txt" gives "log.txt". Otherwise
        // the description is shown directly.
        if (StringUtils.isNotEmpty(item.txt)) {
            f_2.e("[日志]", Uri.parse(item.txt).lastPathSegment, tvDescription)
            // The txt branch uses FeedbackLongClickListener instead of the copy listener, so the
            // description is not what gets copied here.
            holder.mItemView.setOnLongClickListener(FeedbackLongClickListener())
        } else {
            tvDescription.setText(item.description)
            holder.mItemView.setOnLongClickListener(FeedbackSendCopyListener(item))
        }
        // The date is set in both branches.
        tvDate.setText(item.create_date)
    }


}
