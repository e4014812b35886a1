/*
 * Writes a color-picker result into the edit fragment's current style, then redraws its style
 * views. A preset wins over a picker color: color presets copy their color string, and other
 * presets copy their drawable and preview icon. A picker color is stored as "#"-prefixed hex.
 */
package com.frame.book.reader.pageStyle

import app.colorpicker.PickerColor

class ColorPickCallback(private val fragment: FragmentEditPageStyle) : (PickerColor?, PageStyle?) -> Unit {
    override fun invoke(pickerColor: PickerColor?, pageStyle: PageStyle?) {
        when {
            pageStyle != null -> {
                when {
                    pageStyle.isColorBackground() -> {//颜色
                        fragment.viewModel.currentPageStyle.setColorBackgroundValue(pageStyle.colorBackgroundValue())
                    }
                    else -> {
                        fragment.viewModel.currentPageStyle.setResBackground(pageStyle.resBackground(), pageStyle.preIconRes)
                    }
                }
            }
            pickerColor != null -> {//选择的颜色
                fragment.viewModel.currentPageStyle.setColorBackgroundValue(pickerColor.formatHex("#"))
            }
        }
        // Runs even when both arguments are null, so the views are redrawn with the unchanged
        // style.
        fragment.apply { updateStyleViews(viewModel.currentPageStyle) }
    }
}
