/*
 * Forwards every tap on the panel layout to the fragment's handlePanelClick.
 */
package com.frame.mine.page.sign

import android.widget.LinearLayout

class PanelClickListener(private val sign: FragmentToSign) :(LinearLayout) -> Unit {
    override fun invoke(it: LinearLayout) {
        sign.handlePanelClick()
    }
}
