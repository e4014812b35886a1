/*
 * Draws one circular background preview for the mixed page-style list. The preview comes from the
 * style's picture file, its colour or its resource icon. The VIP badge is always hidden. A
 * selection tick appears only when the reader's current style has id "MixPageStyleId", and then
 * the select callback decides each row.
 */
package com.frame.book.reader.dialog

import android.graphics.drawable.ColorDrawable
import com.dorvilin.ui.adapter.multi.ItemViewBindingProvider
import com.dorvilin.ui.adapter.multi.MultiItemViewBindingHolder
import com.frame.book.databinding.BookItemBookReaderBackgroudBinding
import com.frame.book.reader.ActivityBaseReader
import com.frame.book.reader.pageStyle.PageStyle
import com.frame.plank.extend.loadCircleImage
import app.util3.ViewUtils

class ItemMixBackgroundProvider(
	val reader: ActivityBaseReader,
	val select: (PageStyle) -> Boolean
) : ItemViewBindingProvider<BookItemBookReaderBackgroudBinding, PageStyle>() {
	
	override fun convert(
		holder: MultiItemViewBindingHolder<BookItemBookReaderBackgroudBinding>,
		viewBinding: BookItemBookReaderBackgroudBinding,
		item: PageStyle,
		i: Int
	) {
		// The checks run in order: picture, then colour, then resource. A style that matches none
		// leaves civBg untouched by this call.
		if (item.isPicBackground())
			viewBinding.civBg.loadCircleImage(item.getPicBackgroundFile())
		else if (item.isColorBackground())
			viewBinding.civBg.setImageDrawable(ColorDrawable(item.colorBackgroundInt()))
		else if (item.isResBackground())
			viewBinding.civBg.setImageResource(item.preIconRes)
		ViewUtils.goneView(viewBinding.rbVip)
		
		
		//当前皮肤是混合皮肤
		//如果是一个客制化页面样式
		if (reader.pageLoader().mCurrentPageStyle.styleId == "MixPageStyleId") {
			// Whether a row is ticked comes from the caller's select lambda, not from comparing it
			// with the current style.
			ViewUtils.setViewVisible(viewBinding.ivDuiHao, select.invoke(item))
		} else ViewUtils.goneView(viewBinding.ivDuiHao)
		
	}
	
}
