/*
 * An image view for one comic page that turns on adjustViewBounds when it is created.
 */
package com.frame.book.reader.image

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * The picture of one comic page inside CartoonImageView; its height follows the picture's aspect
 * ratio at the full width, so a page is never cropped.
 */
class CartoonInnerImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs) {

    init {
        adjustViewBounds = true
    }
}
