/*
 * Holds the binding of the dialog it was built for and keeps no state of its own. Each callback
 * pushes the integer colour into two views of that same dialog, so the text field and the panel
 * always show the last colour reported.
 */
package com.book.find.page.detail

import com.frame.book.databinding.BookDialogFontColorPickerBinding
import com.jaredrummler.android.colorpicker2.ColorEditText
import com.jaredrummler.android.colorpicker2.ColorPickerView

/**
 * The font colour picker's colour-changed listener (written nowhere; FontColorPickerInitializer
 * calls it): a picked colour goes into the hex field and the new-colour panel, as the background
 * picker's ColorChangeListener does.
 */
class FontColorChangedListener(private val binding: BookDialogFontColorPickerBinding) : ColorPickerView.b_2 {
    override fun b(color: Int) {
        ColorEditText.applyColor(binding.etColorText, color)
        binding.newColorPanel.color = color
    }
}
