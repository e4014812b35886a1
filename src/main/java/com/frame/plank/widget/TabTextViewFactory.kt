/*
 * Function object that makes a fresh centred TextView in the tab layout's context on each call.
 * Its text size is the px_15 dimen, applied in raw pixels.
 */
package com.frame.plank.widget

import android.util.TypedValue
import android.view.Gravity
import android.widget.TextView
import com.angcyo.tablayout.DslTabLayout
import com.frame.plank.R
import app.util.DimenUtils

class TabTextViewFactory(private val tabLayout: DslTabLayout) : () -> TextView {

    override fun invoke(): TextView = TextView(tabLayout.getContext()).apply {
        this.gravity = Gravity.CENTER
        this.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimenUtils.getDimenPx(R.dimen.px_15).toFloat())
    }
}
