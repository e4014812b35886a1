/*
 * The constructor inflates the layout straight into this frame and applies the optional text
 * sizes, single-line name and top margins from XML. loadCover then sets the name and author, shows
 * the text cover and starts the image load. A listener on that load hides the text cover only once
 * a picture is ready.
 */
package com.frame.plank.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.frame.plank.R
import com.frame.plank.databinding.PlankBookCoverBinding
import com.frame.plank.extend.loadImage

/**
 * Book cover: the cover image, and until it has loaded the book name and author drawn as text, so
 * a book without a cover picture (no url, or one that doesn't load) still shows what it is.
 */
class BookCoverView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * This two-argument inflate attaches the layout's children directly to this FrameLayout, with
     * no wrapper in between.
     */
    private val binding = PlankBookCoverBinding.inflate(LayoutInflater.from(context), this)

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.BookCoverView)
        // Sizes are read and applied in pixels; when the attribute is absent, the layout's own
        // size stands.
        if (a.hasValue(R.styleable.BookCoverView_nameTextSize)) {
            binding.tvName.setTextSize(TypedValue.COMPLEX_UNIT_PX, a.getDimension(R.styleable.BookCoverView_nameTextSize, 0f))
        }
        if (a.hasValue(R.styleable.BookCoverView_authorTextSize)) {
            binding.tvAuthor.setTextSize(TypedValue.COMPLEX_UNIT_PX, a.getDimension(R.styleable.BookCoverView_authorTextSize, 0f))
        }
        if (a.getBoolean(R.styleable.BookCoverView_nameSingleLine, false)) binding.tvName.isSingleLine = true
        // -1 marks an absent margin attribute, and topMargin then leaves the layout's margin as it
        // was.
        topMargin(binding.tvName, a.getDimensionPixelSize(R.styleable.BookCoverView_nameMarginTop, -1))
        topMargin(binding.tvAuthor, a.getDimensionPixelSize(R.styleable.BookCoverView_authorMarginTop, -1))
        a.recycle()
    }

    private fun topMargin(view: View, margin: Int) {
        // The margin is changed in place on the existing params; without MarginLayoutParams
        // nothing is done.
        val params = view.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        if (margin >= 0) params.topMargin = margin
    }

    fun loadCover(cover: BookCoverUrl, name: BookCoverName? = null, author: BookCoverAuthor? = null) {
        binding.tvName.text = name?.name.orEmpty()
        binding.tvAuthor.text = author?.author.orEmpty()
        // The text cover shows until a cover picture has loaded (none when the address is blank or fails).
        binding.llCover.visibility = View.VISIBLE
        // A blank address reaches loadImage as null. The listener is attached to whatever request
        // loadImage builds.
        binding.ivCover.loadImage(cover.url?.takeIf { it.isNotBlank() }, { it.addListener(coverLoaded) })
    }

    private val coverLoaded = object : RequestListener<Drawable> {
        // Returning false leaves the failure to Glide's normal handling, and the text cover stays
        // visible.
        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean) = false

        override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
            // Only a ready picture hides the text; returning false lets Glide still set the
            // picture on the view.
            binding.llCover.visibility = View.GONE
            return false
        }
    }
}
