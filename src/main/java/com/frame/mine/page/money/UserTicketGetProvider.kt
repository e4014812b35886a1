/*
 * Binds one UserTicketGetData into the same row layout as midou records, setting name and creation
 * date, then the ticket amount by type: 1 adds a plus sign and the common color, and 2 shows the
 * ticket as given in the red point color; the label icon is never set here.
 */
package com.frame.mine.page.money

import com.dorvilin.ui.adapter.multi.ItemViewBindingProvider
import com.dorvilin.ui.adapter.multi.MultiItemViewBindingHolder
import com.frame.mine.bean.UserTicketGetData
import com.frame.mine.databinding.MineItemMyBookMoneyBinding
import com.frame.plank.R
import com.frame.plank.extend.setTextColorRes

class UserTicketGetProvider(val type: Int) :
    ItemViewBindingProvider<MineItemMyBookMoneyBinding, UserTicketGetData>() {

    override fun convert(
        holder: MultiItemViewBindingHolder<MineItemMyBookMoneyBinding>?,
        viewBinding: MineItemMyBookMoneyBinding,
        item: UserTicketGetData,
        position: Int
    ) {
        viewBinding.apply {
            tvName.text = item.content
            tvTime.text = item.createDate
            // Other types leave tvCount as the recycled row had it.
            when (type) {
                1 -> {
                    tvCount.text = "+${item.ticket}"
                    tvCount.setTextColorRes(R.color.plank_app_common_color)
                }
                2 -> {
                    tvCount.text = item.ticket
                    tvCount.setTextColorRes(R.color.plank_red_point)
                }
            }
        }
    }
}
