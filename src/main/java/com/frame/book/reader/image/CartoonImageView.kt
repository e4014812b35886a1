/*
 * A FrameLayout that inflates its own binding and shows a Glide load in three states: a loading
 * row, the picture, or an error image. Each new url hides the error image and shows the loading
 * row before the request starts, so a reused view does not keep the last page's state.
 */
package com.frame.book.reader.image

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.frame.book.databinding.BookLayoutCartoonImageViewBinding
import com.frame.plank.extend.loadImage
import viewext.hide
import viewext.show

/**
 * One comic page in the image reader: the picture with a loading row and an error image over it.
 */
class CartoonImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val binding = BookLayoutCartoonImageViewBinding.inflate(LayoutInflater.from(context), this)

    /** Shows the loading row, loads the picture, then shows it, or the error image if it fails. */
    fun setImageUrl(url: String) {
        binding.imageViewError.hide()
        binding.pbLoading.show()
        binding.imageView.loadImage(url, { it.listener(object : RequestListener<Drawable> {
            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, first: Boolean): Boolean {
                binding.pbLoading.hide()
                binding.imageViewError.show()
                // Returning false lets Glide go on with its usual failure handling for the target.
                return false
            }

            override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, source: DataSource, first: Boolean): Boolean {
                binding.pbLoading.hide()
                // Returning false lets Glide put the drawable into the image view as usual; only
                // the loading row is hidden here.
                return false
            }
        }) })
    }
}
