package com.frame.book.reader.image

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.frame.book.databinding.BookLayoutCartoonImageViewBinding

/**
 * One comic page in the image reader: the picture with a loading row and an error image over it.
 */
class CartoonImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val binding = BookLayoutCartoonImageViewBinding.inflate(LayoutInflater.from(context), this)
}
