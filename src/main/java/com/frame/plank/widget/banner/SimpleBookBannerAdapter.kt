/*
 * Turns a banner adapter into a pure image banner. Each page is a full-size ImageView,
 * center-cropped, and subclasses only supply each item's URL. They may also override how that URL
 * is loaded.
 */
package com.frame.plank.widget.banner

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.ImageView
import com.dorvilin.ui.adapter.multi.MultiItemViewHolder
import com.frame.plank.extend.loadImage

/**
 * Description: 简单点的Banner Adapter，只列出重要属性
 */
abstract class SimpleBookBannerAdapter<T> : BookBannerAdapter<T> {

    public constructor()

    public constructor(list: List<T>) : super(list)

    /**
     * Image loading is skipped when the holder's layout view is not an ImageView.
     */
    final override fun bindItem(holder: MultiItemViewHolder, item: T, position: Int) {
        val imageView = holder.getLayoutView<View>()
        if (imageView is ImageView) {
            loadImage(imageView, getImageUrl(item))
        }
    }

    /**
     * 阻止重写
     */
    final override fun getFirstIndex() = 0

    final override fun createView(context: Context): View {
        val imageView = ImageView(context)
        imageView.layoutParams = ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT)
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        return imageView
    }

    /**
     * Called on every bind, and the returned URL goes straight to loadImage.
     */
    abstract fun getImageUrl(item: T): String


    /**
     * The default uses the ImageView extension; override it to load the URL another way.
     */
    open fun loadImage(imageView: ImageView, url: String) {
        imageView.loadImage(url)
    }

}
