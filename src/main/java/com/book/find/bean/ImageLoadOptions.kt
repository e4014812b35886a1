package com.book.find.bean

import com.frame.plank.R

import app.util.DimenUtils

import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions

/**
 * 加载图片的配置项
 */
internal val ImageLoadOptions: (RequestOptions) -> Unit = {
    it.transform(CenterCrop(), RoundedCorners(DimenUtils.getDimenPx(R.dimen.px_4)))
}
