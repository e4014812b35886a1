/*
 * Looks up a preset colour by palette position, parses it and shows it in the new-colour panel,
 * then passes the same value to colorPicker.b with true. The position must lie inside
 * PageStyleColors.pageStyleColors, and the entry must be a string that Color.parseColor accepts,
 * or the call throws.
 */
package com.frame.book.reader.dialog

import android.graphics.Color
import app.colorpicker.PickerColor
import com.frame.book.databinding.BookDialogFontColorPickerBinding

class FontColorPickerListener(private val binding: BookDialogFontColorPickerBinding) : Function1<Int, Unit> {
    override fun invoke(position: Int) {
        val parseColor = Color.parseColor(PageStyleColors.pageStyleColors[position])

        val pickerColor = PickerColor(parseColor)
        binding.newColorPanel.setColor(pickerColor.color)
        binding.colorPicker.b(pickerColor.color, true)

    }
}
