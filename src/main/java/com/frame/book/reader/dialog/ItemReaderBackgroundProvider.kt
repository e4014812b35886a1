/*
 * Draws one background preview row for the reader's page-style list. The row is ticked when its
 * style equals the page loader's current style. It shows a VIP badge when the style is marked VIP.
 * Built-in styles use only a colour or a resource icon, while other styles may also load a picture
 * file.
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

class ItemReaderBackgroundProvider(
	val reader: ActivityBaseReader
) : ItemViewBindingProvider<BookItemBookReaderBackgroudBinding, PageStyle>() {
	
	override fun convert(
		holder: MultiItemViewBindingHolder<BookItemBookReaderBackgroudBinding>,
		viewBinding: BookItemBookReaderBackgroudBinding,
		item: PageStyle,
		i: Int
	) {
		// The tick uses equality with mCurrentPageStyle, so it follows whatever equals() PageStyle
		// defines.
		ViewUtils.setViewVisible(viewBinding.ivDuiHao, reader.pageLoader().mCurrentPageStyle == item)
		//设置背景
		if (item.isInner) {
			if (item.isColorBackground())
				viewBinding.civBg.setImageDrawable(ColorDrawable(item.colorBackgroundInt()))
			else viewBinding.civBg.setImageResource(item.preIconRes)
		} else {
			// Non-built-in styles try picture, colour, then resource. If none matches, civBg is
			// left unchanged.
			if (item.isPicBackground())
				viewBinding.civBg.loadCircleImage(item.getPicBackgroundFile())
			else if (item.isColorBackground())
				viewBinding.civBg.setImageDrawable(ColorDrawable(item.colorBackgroundInt()))
			else if (item.isResBackground())
				viewBinding.civBg.setImageResource(item.preIconRes)
		}
		
		ViewUtils.setViewVisible(viewBinding.rbVip, item.isVip)
	}
	
}
