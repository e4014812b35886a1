/*
 * Lowers owner.lineSpace by 0.1 per click while it is positive, then applies it as the page
 * loader's margin width and shows it in tvMarginWidthSpace.
 */
package com.frame.book.reader.dialog

import android.view.View
import com.frame.book.databinding.BookDialogReaderSettingMoreBinding
import java.math.BigDecimal

/** 减小边距空间 */
internal class MarginWidthDecreaseListener(
    val owner: ReaderSpacingSettings,
    val viewBinding: BookDialogReaderSettingMoreBinding
) : View.OnClickListener {

    override fun onClick(view: View) {
        if (owner.lineSpace > 0.0) {
            // Decimal arithmetic keeps steps exact, so 0.1 goes to 0.0, after which the guard
            // blocks further decreases.
            owner.lineSpace = BigDecimal(owner.lineSpace.toString())
                .subtract(BigDecimal("0.1"))
                .toDouble()
            owner.reader.pageLoader().setMarginWidth(owner.lineSpace)
            viewBinding.tvMarginWidthSpace.text = owner.lineSpace.toString()
        }
    }
}
