/*
 * Binds a text-only feedback reply by setting its description and date. It also attaches a
 * FeedbackResponseCopyListener, so a long press copies the description.
 */
package com.frame.mine.page.feedback

import com.dorvilin.ui.adapter.multi.ItemViewProvider
import com.dorvilin.ui.adapter.multi.MultiItemViewHolder
import com.frame.mine.R
import com.frame.plank.bean.FeedBackInfoData

/**
 * 反馈响应
 */
class FeedbackResponseProvider : ItemViewProvider<FeedBackInfoData>() {

    override val itemLayoutId: Int
        get() = R.layout.mine_item_feed_back_response

    override fun convert(holder: MultiItemViewHolder, item: FeedBackInfoData, position: Int) {
        holder.getTextView(R.id.tv_description).setText(item.description)
        holder.getTextView(R.id.tv_date).setText(item.create_date)
        // A fresh listener is set on every bind, so a recycled row copies the item it currently
        // shows rather than an earlier one.
        holder.mItemView.setOnLongClickListener(FeedbackResponseCopyListener(item))
    }


}
