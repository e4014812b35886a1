package com.book.find.page.rss.article

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.util.AppSettings

/**
 * Per-category list state; page starts at 1 and hasMore at true, and the refresh action resets
 * both to these values.
 */
class RssArticlesViewModel(application: Application) : AndroidViewModel(application) {

    /** 上次调用刷新的时间 */
    var lastRefreshTime = AppSettings.currentTime()

    /** 分类名称 */
    var sortName = ""

    /** 分类链接 */
    var sortUrl = ""

    /** 当前页数 */
    var page = 1

    /** 关键字  */
    var keyword: String? = null

    val emptyEvent = MutableLiveData<Boolean>()

    /** False when a load has ended without new articles to show (it failed). */
    val loadingState = MutableLiveData<Boolean>()

    /** 是否还有更多 */
    var hasMore = true
}
