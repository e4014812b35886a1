/*
 * Paints a round button's text and its stroke the same theme colour, resolved from the button's
 * own context; a null button is ignored.
 */
package com.frame.book.reader.dialog

import androidx.core.content.ContextCompat
import com.dorvilin.ui.textview.RoundButton
import com.frame.plank.R

internal object ButtonTextColorSetter : (RoundButton?) -> Unit {
    override fun invoke(button: RoundButton?) {
        val color = R.color.plank_app_text_h3_color
        button?.setButtonTextColor(ContextCompat.getColor(button.context, color))
        button?.setStrokeColor(ContextCompat.getColor(button.context, color))
    }
}
