/*
 * Binds one page style to a list row. It fills in the name and font colour text, and draws the
 * style's background into the round image from a picture, a resource or a colour. It also marks
 * the row that equals the style currently held by ReadSettingManager.
 */
package com.frame.book.reader.pageStyle

import android.graphics.drawable.ColorDrawable
import com.dorvilin.ui.adapter.multi.ItemViewBindingProvider
import com.dorvilin.ui.adapter.multi.MultiItemViewBindingHolder
import com.frame.book.databinding.BookItemPageStyleManagerBinding
import com.frame.book.reader.manager.ReadSettingManager
import com.frame.plank.extend.loadCircleImage
import de.hdodenhof.circleimageview.CircleImageView
import viewext.hide
import viewext.show

class DiyPageStyleProvider : ItemViewBindingProvider<BookItemPageStyleManagerBinding, PageStyle>() {

    override fun convert(holder: MultiItemViewBindingHolder<BookItemPageStyleManagerBinding>, viewBinding: BookItemPageStyleManagerBinding, item: PageStyle, i: Int) {
        viewBinding.tvName.text = item.styleName
        viewBinding.tvFontColor.text = "文字颜色：${item.fontColorString()}"
        val styleBackground: CircleImageView = viewBinding.ivBackground
        // The checks run picture first, then resource, then colour, so a style that answers true
        // to more than one is drawn by the first match.
        if (item.isPicBackground()) {
            styleBackground.loadCircleImage(item.getPicBackgroundFile())
        } else if (item.isResBackground()) {
            styleBackground.setImageResource(item.resBackground())
        }else if (item.isColorBackground()) {
            styleBackground.setImageDrawable(ColorDrawable(item.colorBackgroundInt()))
        }

        // This relies on PageStyle equality: the matching row shows ivDuiHao and hides rbApply,
        // and every other row does the reverse.
        if (item == ReadSettingManager.pageStyle) {
            viewBinding.ivDuiHao.show()
            viewBinding.rbApply.hide()
        } else {
            viewBinding.ivDuiHao.hide()
            viewBinding.rbApply.show()
        }
    }

}
