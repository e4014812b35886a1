/*
 * Tracks which page style is picked in the edit-page-style screen and draws the colour-picker
 * rows. select() records the chosen style and position and asks the shared adapter to redraw the
 * old and new rows. The inner PageStyleItemProvider reads selectedPosition during each bind to
 * decide which row gets a border. The adapter must be assigned before selection changes can
 * refresh rows.
 */
package com.frame.book.reader.dialog

import android.graphics.drawable.ColorDrawable
import app.util.DimenUtils
import com.dorvilin.ui.adapter.multi.ItemViewBindingProvider
import com.dorvilin.ui.adapter.multi.MultiItemViewBindingHolder
import com.dorvilin.ui.adapter.multi.MultiTypeAdapter
import com.frame.book.databinding.BookItemBackgroundColorPickerBinding
import com.frame.book.reader.pageStyle.FragmentEditPageStyle
import com.frame.book.reader.pageStyle.PageStyle
import com.frame.plank.R
import com.frame.plank.widget.ui.FragmentCommon
import app.util3.ViewUtils

class PageStyleSelector(
	fragment: FragmentEditPageStyle
) {
	
	/**
	 * The FragmentEditPageStyle passed in is kept only as a FragmentCommon.
	 */
	val fragment: FragmentCommon = fragment
	
	var selectedStyle: PageStyle? = null
	
	var adapter: MultiTypeAdapter<Any>? = null
	
	/**
	 * -1 means no row is selected.
	 */
	var selectedPosition = -1
	
	/**
	 * Passing a negative position clears the selection. For example, moving from row 2 to row 5
	 * rebinds rows 2 and 5, so the old border is removed and the new one drawn. Picking the same
	 * row notifies it twice.
	 */
	fun select(style: PageStyle?, position: Int) {
		val previous = selectedPosition
		selectedPosition = position
		selectedStyle = style
		if (previous >= 0) adapter?.notifyItemChanged(previous)
		if (selectedPosition >= 0) adapter?.notifyItemChanged(selectedPosition)
	}
	
	inner class PageStyleItemProvider :
		ItemViewBindingProvider<BookItemBackgroundColorPickerBinding, PageStyle>() {
		override fun convert(
			holder: MultiItemViewBindingHolder<BookItemBackgroundColorPickerBinding>,
			viewBinding: BookItemBackgroundColorPickerBinding,
			item: PageStyle,
			i: Int
		) {
			ViewUtils.setViewVisible(viewBinding.rbVip, item.isVip)
			if (item.isColorBackground()) {
				viewBinding.civBackground.setImageDrawable(ColorDrawable(item.colorBackgroundInt()))
			} else viewBinding.civBackground.setImageResource(item.preIconRes)
			// Only the row whose index equals selectedPosition gets a px_2 border, and every other
			// row gets width 0.
			viewBinding.civBackground.setBorderWidth(
				if (selectedPosition == i) DimenUtils.getDimenPx(R.dimen.px_2) else 0
			)
		}
	}
}
