package com.book.find.page.rss.article

import android.app.Application
import android.content.Intent
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.brivotor.frame.data.entities.RssSource
import app.util.AppSettings
import com.brivotor.frame.data.appDb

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

    /** The url the page was opened with: the source's url, which its articles name as their origin. */
    var sortUrl: String? = null

    /** Reads the source of the extra "url" from the database; the title shows its name. */
    fun loadSorts(intent: Intent) {
        sortUrl = intent.getStringExtra("url")
        rssSource = sortUrl?.let { appDb.rssSourceDao.getByKey(it) }
        rssSource?.let { titleText.postValue(it.sourceName) }
    }
}
