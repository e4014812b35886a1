/*
 * Applies one h3 text color resource to a ColorStyle as both its normal and selected color.
 */
package com.frame.plank.extend

import com.frame.plank.R
import style.ColorStyle

object H3ColorStyle : (ColorStyle) -> Unit {
    override fun invoke(colorStyle: ColorStyle) {
        colorStyle.normalColor(R.color.plank_app_text_h3_color)
        colorStyle.selectedColor(R.color.plank_app_text_h3_color)
    }
}
