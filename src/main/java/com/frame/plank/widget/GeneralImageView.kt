/*
 * Builds one StateListDrawable from up to four state pictures given in XML and sets it as the
 * image, so the platform swaps pictures as enabled, pressed and selected change; the word under
 * the picture is drawn by WordImageView.
 */
package com.frame.plank.widget

import android.content.Context
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import com.frame.plank.R

/**
 * ImageView whose picture follows its state: defImg normally, selectedImg when selected (the
 * collect/like toggles flip isSelected), pressedImg while pressed and disableImg when disabled. Its word
 * (android:contentDescription) shows under the picture as on a WordImageView.
 */
class GeneralImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : WordImageView(context, attrs, defStyleAttr) {

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.GeneralImageView)
        val def = a.getDrawable(R.styleable.GeneralImageView_defImg)
        val selected = a.getDrawable(R.styleable.GeneralImageView_selectedImg)
        val pressed = a.getDrawable(R.styleable.GeneralImageView_pressedImg)
        val disabled = a.getDrawable(R.styleable.GeneralImageView_disableImg)
        a.recycle()
        // With none of the four given, the image set by android:src or by code is left alone.
        if (def != null || selected != null || pressed != null || disabled != null) {
            val states = StateListDrawable()
            // StateListDrawable shows the first entry whose states match, so the order is the
            // priority: disabled beats pressed, pressed beats selected, and the empty state set,
            // added last, catches every other state.
            disabled?.let { states.addState(intArrayOf(-android.R.attr.state_enabled), it) }
            pressed?.let { states.addState(intArrayOf(android.R.attr.state_pressed), it) }
            selected?.let { states.addState(intArrayOf(android.R.attr.state_selected), it) }
            def?.let { states.addState(intArrayOf(), it) }
            setImageDrawable(states)
        }
    }
}
