/*
 * Sets an ImageView's right margin to the px_75 dimension resource.
 */
package com.book.find.page.forum.send

import android.widget.FrameLayout
import android.widget.ImageView
import com.frame.plank.R
import app.util.DimenUtils

object ImageRightMarginSetter : (ImageView) -> Unit {

    override fun invoke(it: ImageView) {
        // Throws ClassCastException unless the view's parent gives it FrameLayout params.
        val layoutParams = it.layoutParams as FrameLayout.LayoutParams
        layoutParams.rightMargin = DimenUtils.getDimenPx(R.dimen.px_75)
    }
}
