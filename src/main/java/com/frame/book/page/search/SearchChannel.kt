package com.frame.book.page.search

import androidx.fragment.app.Fragment

/**
 * 搜索发现模块
 * @property   name 搜索渠道
 * @property   fragment 搜索渠道数据
 */
data class SearchChannel constructor(
    val index: Int,
    val name: String,
    val fragment: Class<out Fragment>
)
