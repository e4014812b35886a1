/*
 * Application start-up hook: onCreate prepares the download core's task list, ties store ad
 * refreshes to VIP state, points the coroutine helper's logger and banner factory at the ad
 * module, then starts the ad SDKs and the audio notification channels.
 */
package com.frame.book

import app.util2.AppServices
import android.app.Application
import coroutine.CoroutineUtils
import com.dorvilin.app.lifecycle.api.BaseAppLike
import com.frame.book.page.meshstore.BookStoreObserver
import com.frame.book.reader.audio.AudioPlay
import com.frame.plank.ad.AdLogCallback
import com.frame.plank.ad.AdManager
import com.frame.plank.ad.AdRefreshCallback
import com.frame.plank.ad.BannerAdFactoryRef
import l4.BannerAdFactory
import book.reader.toolbar.ReaderLazyHolder

class BookApp : BaseAppLike() {
    override fun onCreate(application: Application) {
        //缓存核心
        ReaderLazyHolder.downloadCore.initTaskList()

        // observeForever needs no lifecycle owner, so VIP changes keep reaching this
        // BookStoreObserver for as long as the LiveData lives.
        AppServices.getUserCenterService().vipLiveData().observeForever(BookStoreObserver(AdRefreshCallback, 2))

        CoroutineUtils.logger = AdLogCallback
        CoroutineUtils.bannerAdFactory = BannerAdFactoryRef(BannerAdFactory.instance)
        CoroutineUtils.logger?.invoke("------启动APP---------")

        AdManager.initAdSdks(application)

        AudioPlay.createNotificationChannels2(application)
    }
}
