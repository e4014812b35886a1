/*
 * Binds a PageStyle into a background swatch row for the reader's style list. The check mark shows
 * on the item equal to the cartoon view's current style. The VIP badge follows isVip. The swatch
 * image is chosen from the background kind, with different rules for inner and other styles.
 */
package com.frame.book.reader.image

import android.graphics.drawable.ColorDrawable
import com.dorvilin.ui.adapter.multi.ItemViewBindingProvider
import com.dorvilin.ui.adapter.multi.MultiItemViewBindingHolder
import com.frame.book.databinding.BookItemBookReaderBackgroudBinding
import com.frame.book.reader.pageStyle.PageStyle
import com.frame.plank.extend.loadCircleImage
import viewext.setVisible

class ItemImageReaderBackgroundProvider(
    val cartoonView: CartoonView
) : ItemViewBindingProvider<BookItemBookReaderBackgroudBinding, PageStyle>() {

    override fun convert(
        helper: MultiItemViewBindingHolder<BookItemBookReaderBackgroudBinding>?,
        viewBinding: BookItemBookReaderBackgroudBinding,
        item: PageStyle,
        pos: Int
    ) {
        viewBinding.apply {
            // Uses PageStyle equality, so only an item equal to the current style is marked.
            ivDuiHao.setVisible(cartoonView.getPageStyle() == item)
            // Inner styles use only a colour or the resource icon, and any inner style that is not
            // a colour background falls back to preIconRes.
            if (item.isInner()) {
                if (item.isColorBackground()) {
                    civBg.setImageDrawable(ColorDrawable(item.colorBackgroundInt()))
                } else {
                    civBg.setImageResource(item.preIconRes)
                }
            } else {
                // Other styles check picture, then colour, then resource. If none matches, the
                // swatch image is left unchanged.
                if (item.isPicBackground()) {
                    civBg.loadCircleImage(item.picBackgroundFile)
                } else if (item.isColorBackground()) {
                    civBg.setImageDrawable(ColorDrawable(item.colorBackgroundInt()))
                } else if (item.isResBackground()) {
                    civBg.setImageResource(item.preIconRes)
                }
            }

            rbVip.setVisible(item.isVip())
        }
    }
}
