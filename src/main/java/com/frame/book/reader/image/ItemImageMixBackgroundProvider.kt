/*
 * Binds one PageStyle into a background swatch row. The circle image gets a picture file, a colour
 * drawable or a resource icon, and the picture kind is checked first. The VIP badge is always
 * hidden in this row.
 */
package com.frame.book.reader.image

import android.graphics.drawable.ColorDrawable
import com.dorvilin.ui.adapter.multi.ItemViewBindingProvider
import com.dorvilin.ui.adapter.multi.MultiItemViewBindingHolder
import com.frame.book.databinding.BookItemBookReaderBackgroudBinding
import com.frame.book.reader.pageStyle.PageStyle
import com.frame.plank.extend.loadCircleImage
import viewext.hide
import viewext.setVisible

/**
 * The select predicate decides the check mark for each item. It is only consulted while the page
 * view's style id is "MixPageStyleId", and in every other style the mark is hidden.
 */
class ItemImageMixBackgroundProvider(
    val pageView: CartoonView,
    val select: (PageStyle) -> Boolean
) : ItemViewBindingProvider<BookItemBookReaderBackgroudBinding, PageStyle>() {
    override fun convert(
        helper: MultiItemViewBindingHolder<BookItemBookReaderBackgroudBinding>?,
        viewBinding: BookItemBookReaderBackgroudBinding,
        item: PageStyle,
        pos: Int
    ) {
        viewBinding.apply {
            // If none of the three background kinds matches, the swatch image is left unchanged.
            if (item.isPicBackground()) {
                civBg.loadCircleImage(item.picBackgroundFile)
            } else if (item.isColorBackground()) {
                civBg.setImageDrawable(ColorDrawable(item.colorBackgroundInt()))
            } else if (item.isResBackground()) {
                civBg.setImageResource(item.preIconRes)
            }
            rbVip.hide()
            if (pageView.getPageStyle().styleId == "MixPageStyleId") {
                ivDuiHao.setVisible(select(item))
            } else {
                ivDuiHao.hide()
            }
        }
    }
}
