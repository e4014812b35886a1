/*
 * Click handler that lowers the shared text size by one. It stops at 10 and updates both the size
 * label and the page loader.
 */
package com.frame.book.reader.dialog

import android.view.View
import com.frame.book.databinding.BookDialogBookSettingBinding
import kotlin.jvm.internal.Ref

/**
 * The size lives in an IntRef, so every holder of the same ref sees each decrement.
 */
class TextSizeDecreaseListener(
	private val curTextSize: Ref.IntRef,
	private val binding: BookDialogBookSettingBinding,
	private val dialog: BookSettingDialogHelper
) : View.OnClickListener {
	override fun onClick(v: View) {
		// At 11 it drops to 10, and from 10 on clicks do nothing, so 10 is the smallest size set.
		if (curTextSize.element > 10) {
			curTextSize.element--
			binding.tvZihao.text = curTextSize.element.toString()
			dialog.reader.pageLoader()
				.setTextSize(curTextSize.element)
		}
	}
}
