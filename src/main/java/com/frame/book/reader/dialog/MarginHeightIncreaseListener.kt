/*
 * Raises the page margin height in steps of 0.1 while it is below 3. It applies the new value to
 * the page loader and shows it in tvMarginHeightSpace.
 */
package com.frame.book.reader.dialog

import android.view.View
import com.frame.book.databinding.BookDialogReaderSettingMoreBinding
import java.math.BigDecimal

/** 增大边距空间 */
internal class MarginHeightIncreaseListener(
    val owner: ReaderSpacingSettings,
    val viewBinding: BookDialogReaderSettingMoreBinding
) : View.OnClickListener {
    override fun onClick(view: View) {
        if (owner.pageMargin < 3) {
            // BigDecimal built from the string keeps decimal steps exact, so 0.2 becomes 0.3, not
            // 0.30000000000000004. Starting from 2.9, one click gives 3.0, and the guard then
            // stops further clicks.
            owner.pageMargin = BigDecimal(owner.pageMargin.toString())
                .add(BigDecimal("0.1"))
                .toDouble()
            owner.reader.pageLoader().setMarginHeight(owner.pageMargin)
            viewBinding.tvMarginHeightSpace.text = owner.pageMargin.toString()
        }
    }
}
