/*
 * An AppCompatEditText that carries its own PickerColor, which the static applyColor fills from an
 * ARGB int before writing the formatted value back as text.
 */
package com.jaredrummler.android.colorpicker2

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatEditText

import app.colorpicker.PickerColor

class ColorEditText : AppCompatEditText {
  val pickerColor = PickerColor(0)

  constructor(context: Context) : super(context)

  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
    : super(context, attrs, defStyleAttr)

  companion object {

    @JvmStatic
    fun applyColor(text: ColorEditText, color: Int) {
      with(text.pickerColor) {
        // Channels come from the stored int, so 0xFF336699 gives red 0x33, green 0x66 and blue
        // 0x99.
        this.color = color
        red = Color.red(color)
        green = Color.green(this.color)
        blue = Color.blue(this.color)
        text.setText(formatHex(""))
      }
    }
  }
}
