/*
 * A function object used as an options step; it sets the same default avatar drawable as both the
 * placeholder and the error image.
 */
package com.frame.plank.extend

import com.bumptech.glide.request.RequestOptions
import com.frame.plank.R

/**
 * 设置占位图与错误图
 */
internal object PlaceholderOptionsBuilder:(RequestOptions)->Unit{

    override fun invoke(options: RequestOptions) {
        options.apply {
            val resId = R.drawable.plank_morentouxiang
            placeholder(resId)
            error(resId)
        }
    }
}
