/*
 * View and text helpers for appending colored spans, tinting by color resource, tap-to-click on
 * selectable text, and drawing a measured view into a bitmap.
 */
package com.frame.plank.extend

import android.graphics.Bitmap
import android.graphics.Canvas
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.GestureDetector
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.view.GestureDetectorCompat
import com.frame.plank.R

fun SpannableStringBuilder.appendColoredText(text: String, color: Int?) {
    if (color != null) {
        val colorSpan = ForegroundColorSpan(color)
        val start = this.length
        this.append(text)
        // The span covers just the appended text; for example, appending "cd" to "ab" spans
        // offsets 2 to 4.
        this.setSpan(colorSpan, start, this.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    } else {
        this.append(text)
    }
}

fun ImageView.setImageTint(@ColorRes colorId: Int) {
    // The resource id is resolved to a color value before being applied as a filter.
    val color = ContextCompat.getColor(context, colorId)
    setColorFilter(color)
}

fun setClickableText(onClickListener: View.OnClickListener?, it: TextView?) {
    if (it == null) return
    it.setTextIsSelectable(true)
    it.highlightColor = ContextCompat.getColor(it.context, R.color.plank_app_common_color)
    // The touch listener returns false, so long-press selection keeps working while a confirmed
    // single tap, one not part of a double tap, calls the listener.
    onClickListener?.let { listener ->
        val detector =
            GestureDetectorCompat(it.context, GestureDetector.SimpleOnGestureListener())
        detector.setOnDoubleTapListener(SingleTapClickListener(listener, it))
        it.setOnTouchListener(
            DetectorTouchListener(
                detector
            )
        )
    }
}

fun TextView.setTextColorRes(@ColorRes resId: Int) {
    setTextColor(ContextCompat.getColor(context, resId))
}

fun View.toBitmap(): Bitmap? {
    val width = this.measuredWidth
    val height = this.measuredHeight
    // Measured size is used, so the view must already have been measured; an unmeasured or
    // zero-size view yields null.
    if (width > 0 && height > 0) {
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        draw(canvas)
        canvas.save()
        return bitmap
    } else {
        return null
    }
}
