/*
 * Loads images into ImageView targets with Glide and skips any view whose context is an Activity
 * that is already destroyed. loadImage fills a fresh RequestOptions through the options lambda and
 * applies it, then hands the builder to config before the load starts. The avatar and placeholder
 * variants reuse PlaceholderOptionsBuilder as that options step.
 */
package com.frame.plank.extend

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.request.RequestOptions
import de.hdodenhof.circleimageview.CircleImageView
import java.io.File

/**
 * 更灵活的加载方式，可对 [RequestBuilder] 进行配置
 */
@SuppressLint("CheckResult")
fun ImageView.loadImage(
    url: Any?,
    config: ((requestBuilder: RequestBuilder<Drawable>) -> Unit)? = null,
    options: RequestOptions.() -> Unit = {}
) {
    val view = this
    val context = view.context
    if (context is Activity && context.isDestroyed) {
        return
    }
    val requestOptions = RequestOptions()
    options(requestOptions)
    val requestBuilder = Glide.with(view.context).load(url).apply(requestOptions)
    // config runs after the options are applied, so anything it sets on the builder overrides
    // them.
    config?.invoke(requestBuilder)
    requestBuilder.into(view)
}

/**
 * 页面上显示图片的头像
 * @param file File
 */
fun CircleImageView.loadCircleImage(file: File?) {
    val view = this
    val context = view.context
    if (context is Activity && context.isDestroyed) {
        return
    }
    val requestOptions = RequestOptions()
    PlaceholderOptionsBuilder(requestOptions)
    Glide.with(view.context).asDrawable().load(file).apply(requestOptions).into(view)
}

/**
 * 占位图显示图片的头像
 * @param url String
 */
fun ImageView.loadPlaceholderImage(url: String?) {
    loadImage(url, null, PlaceholderOptionsBuilder)
}
