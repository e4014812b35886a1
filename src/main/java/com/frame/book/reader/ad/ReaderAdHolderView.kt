/*
 * Placeholder image for the chapter ad slot, shown until a real ad has loaded.
 */
package com.frame.book.reader.ad

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import com.frame.book.R
import com.frame.plank.R as PlankR
import app.util.DimenUtils

class ReaderAdHolderView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : AppCompatImageView(context, attrs, defStyleAttr) {
    
    init {
        setImageResource(R.drawable.book_chapter_ad_place_holder)
        scaleType = ImageView.ScaleType.CENTER_CROP
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Both incoming specs are ignored, so the view is always screen width by px_250 tall,
        // whatever the parent asks.
        setMeasuredDimension(DimenUtils.getScreenWidth(), DimenUtils.getDimenPx(PlankR.dimen.px_250))
    }
}
