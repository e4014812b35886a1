/*
 * Appends one text tab per addText call to a DslTabLayout. Each TextView comes from a
 * TabTextViewFactory bound to the same layout.
 */
package com.frame.plank.widget

import android.widget.TextView
import com.angcyo.tablayout.DslTabLayout

class TabTextAdder(val tabLayout: DslTabLayout) {

    private val textFactory: () -> TextView = TabTextViewFactory(tabLayout)

    fun addText(value: String) {
        val textView = textFactory()
        textView.text = value
        tabLayout.addView(textView)
    }
}
