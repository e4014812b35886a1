/*
 * Raises paragraph spacing by 0.1 per click, applies the new value to the page loader and shows it
 * in the settings view.
 */
package com.frame.book.reader.dialog

import android.view.View
import com.frame.book.databinding.BookDialogReaderSettingMoreBinding
import java.math.BigDecimal

internal class ParaSpaceIncreaseClickListener(
    private val settings: ReaderSpacingSettings,
    private val binding: BookDialogReaderSettingMoreBinding
) : View.OnClickListener {
    override fun onClick(v: View) {
        // The limit is checked before adding, so 2.9 steps to 3.0 and any further clicks are
        // ignored.
        if (settings.paraSpace >= 3) {
            return
        }

        settings.paraSpace = BigDecimal(settings.paraSpace.toString())
            .add(BigDecimal("0.1")).toDouble()
        settings.reader.pageLoader().setParaSize(settings.paraSpace)
        binding.tvParagraphSpace.setText(settings.paraSpace.toString())
    }
}
