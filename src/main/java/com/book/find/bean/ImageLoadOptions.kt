package com.book.find.bean

import com.frame.plank.R

import app.util.DimenUtils

import j1.x

import s1.h_2

/**
 * 加载图片的配置项
 */
internal val ImageLoadOptions: (h_2) -> Unit = {
    it.s(j1.h_2(), x(DimenUtils.getDimenPx(R.dimen.px_4)))
}
