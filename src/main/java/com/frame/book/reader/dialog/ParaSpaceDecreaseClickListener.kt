/*
 * Lowers paragraph spacing by 0.1 per click, applies the new value to the page loader and shows it
 * in the settings view.
 */
package com.frame.book.reader.dialog

import android.view.View
import com.frame.book.databinding.BookDialogReaderSettingMoreBinding
import java.math.BigDecimal

internal class ParaSpaceDecreaseClickListener(
    private val settings: ReaderSpacingSettings,
    private val binding: BookDialogReaderSettingMoreBinding
) : View.OnClickListener {
    override fun onClick(v: View) {
        if (settings.paraSpace <= 0) {
            return
        }
        // Stepping through BigDecimal built from the Double's string keeps decimals exact, so 0.3
        // minus 0.1 gives 0.2 rather than 0.19999999999999998.
        settings.paraSpace = BigDecimal(settings.paraSpace.toString())
            .subtract(BigDecimal("0.1")).toDouble()
        settings.reader.pageLoader().setParaSize(settings.paraSpace)
        binding.tvParagraphSpace.setText(settings.paraSpace.toString())
    }
}
