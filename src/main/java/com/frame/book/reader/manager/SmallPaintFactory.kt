/*
 * Creates the small left-aligned paint, anti-aliased with subpixel text, at the px_12 dimension;
 * PageLayout uses its line height to reserve page space outside the body text.
 */
package com.frame.book.reader.manager

import android.graphics.Paint
import com.frame.plank.R
import app.util.DimenUtils

object SmallPaintFactory : () -> Paint {
    override fun invoke(): Paint {
        return Paint()
            .also { p ->
                p.textAlign = Paint.Align.LEFT
                val size: Int = DimenUtils.getDimenPx(
                    R.dimen.px_12
                )
                p.textSize = size.toFloat()
                p.isAntiAlias = true
                p.isSubpixelText = true
            }
    }

}
