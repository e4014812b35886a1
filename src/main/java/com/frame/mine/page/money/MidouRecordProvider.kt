/*
 * Binds one MidouRecord into a book money row, setting name and time and then styling the amount
 * by the type given at construction. Type 1 shows the amount with a plus sign in the common color,
 * and type 2 shows it unsigned in the red point color; both set the same label icon.
 */
package com.frame.mine.page.money

import com.dorvilin.ui.adapter.multi.ItemViewBindingProvider
import com.dorvilin.ui.adapter.multi.MultiItemViewBindingHolder
import com.frame.mine.bean.MidouRecord
import com.frame.mine.databinding.MineItemMyBookMoneyBinding
import com.frame.plank.R
import com.frame.plank.extend.setTextColorRes
import com.frame.mine.R as MineR

class MidouRecordProvider(val type: Int) :
    ItemViewBindingProvider<MineItemMyBookMoneyBinding, MidouRecord>() {

    override fun convert(
        holder: MultiItemViewBindingHolder<MineItemMyBookMoneyBinding>?,
        viewBinding: MineItemMyBookMoneyBinding,
        item: MidouRecord,
        position: Int
    ) {
        viewBinding.apply {
            tvName.text = item.content
            tvTime.text = item.create_time
            // Any other type leaves tvCount and ivLabel as they were, so a recycled row keeps its
            // earlier text, color and icon.
            when (type) {
                1 -> {
                    tvCount.text = "+" + item.midou.toString()
                    tvCount.setTextColorRes(R.color.plank_app_common_color)
                    ivLabel.setImageResource(MineR.drawable.mine_icon_ixrodex)
                }
                2 -> {
                    tvCount.text = item.midou.toString()
                    tvCount.setTextColorRes(R.color.plank_red_point)
                    ivLabel.setImageResource(MineR.drawable.mine_icon_ixrodex)
                }
            }
        }
    }
}
