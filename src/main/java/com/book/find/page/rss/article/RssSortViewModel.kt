package com.book.find.page.rss.article

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.brivotor.frame.data.entities.RssSource
import app.util.AppSettings

/**
 * While rssSource is null, refresh and load-more fetch nothing; titleText drives the activity
 * title.
 */
class RssSortViewModel(application: Application) : AndroidViewModel(application) {

    /** 上次调用刷新的时间 */
    var lastRefreshTime = AppSettings.currentTime()

    val titleText = MutableLiveData<String>()

    /** 当前订阅源  */
    var rssSource: RssSource? = null

    /** 源的分类的关键字  */
    var sortKeyword: String? = null

}
