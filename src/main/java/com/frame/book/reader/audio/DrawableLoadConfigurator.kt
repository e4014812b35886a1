/*
 * Makes a Glide drawable request fade each loaded image in with a 1000 ms cross-fade when applied
 * as a function.
 */
package com.frame.book.reader.audio

import android.graphics.drawable.Drawable
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

object DrawableLoadConfigurator : Function1<RequestBuilder<Drawable>, Unit> {
    override fun invoke(any: RequestBuilder<Drawable>) {
        any.transition(
            DrawableTransitionOptions.withCrossFade(1000)
        )
    }
}
