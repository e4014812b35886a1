/*
 * Binds one sign-in record to its list row, showing its content, its date and a ticket count.
 */
package com.frame.mine.page.sign

import app.util.NumberUtils
import com.dorvilin.ui.adapter.multi.ItemViewProvider
import com.dorvilin.ui.adapter.multi.MultiItemViewHolder
import com.frame.mine.R
import com.frame.plank.bean.SignListItem

class SignListItemProvider : ItemViewProvider<Any>() {
    override val itemLayoutId: Int
        get() = R.layout.mine_item_sign_item

    override fun convert(holder: MultiItemViewHolder, data: Any, position: Int) {
        // Any item that is not a SignListItem makes this cast throw.
        data as SignListItem
        holder.setText(R.id.tvName, data.content)
        holder.setText(R.id.tvTime, data.createDate)
        val count = NumberUtils.parseIntOr(0, data.ticket)
        // A positive count shows the raw ticket text with a plus sign, so "5" gives "+5"; any
        // other value shows the parsed number.
        if (count > 0) {
            holder.setText(R.id.tvCount, "+"+data.ticket)
        }else{
            holder.setText(R.id.tvCount, count.toString())
        }
    }
}
