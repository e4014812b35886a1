/*
 * Draws one single-choice row: the value text, plus a highlight colour and a visible check icon
 * only on the row whose position equals selectIndex.
 */
package com.frame.plank.widget.dialog

import com.dorvilin.ui.adapter.multi.ItemViewBindingProvider
import com.dorvilin.ui.adapter.multi.MultiItemViewBindingHolder
import com.frame.plank.R
import com.frame.plank.databinding.PlankItemSingleSelectDataBinding
import viewext.setVisible

/**
 * The default -1 matches no position, so no row is highlighted.
 */
class SingleItemProvider(private val selectIndex: Int = -1)
    : ItemViewBindingProvider<PlankItemSingleSelectDataBinding, SingleItemData>() {

    override fun convert(holder: MultiItemViewBindingHolder<PlankItemSingleSelectDataBinding>?, viewBinding: PlankItemSingleSelectDataBinding, item: SingleItemData, position: Int) {
        with(viewBinding.tvName) {
            text = item.value
            if (selectIndex == position) {
                // Both branches set a colour, so a recycled view drops any highlight it had
                // before.
                setTextColor(resources.getColor(R.color.plank_app_common_color))
            } else {
                setTextColor(resources.getColor(R.color.plank_app_text_h1_color))
            }
        }
        viewBinding.ivSelect.setVisible(selectIndex == position)
    }
}
