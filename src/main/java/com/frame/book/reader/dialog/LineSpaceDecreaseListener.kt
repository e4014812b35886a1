/*
 * Click handler that lowers the dialog's letterSpace by 0.1. It pushes the new value to the page
 * loader and shows it in tvLineSpace.
 */
package com.frame.book.reader.dialog

import android.view.View
import com.frame.book.databinding.BookDialogReaderSettingMoreBinding
import java.math.BigDecimal

internal class LineSpaceDecreaseListener(
	private val dialog: ReaderSpacingSettings,
	private val binding: BookDialogReaderSettingMoreBinding
) : View.OnClickListener {
	override fun onClick(v: View) {
		if (dialog.letterSpace <= 0) return
		// The decimal step goes through BigDecimal built from the string form, so 0.3 minus 0.1
		// gives 0.2 rather than 0.19999999999999998.
		val subtract = BigDecimal(dialog.letterSpace.toString())
			.subtract(BigDecimal("0.1"))
		dialog.letterSpace = subtract.toDouble()
		dialog.reader.pageLoader()
			.setSpaceSize(dialog.letterSpace)
		binding.tvLineSpace.text = dialog.letterSpace.toString()
	}
}
