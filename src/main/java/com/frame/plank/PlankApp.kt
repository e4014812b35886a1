package com.frame.plank

import android.app.Application
import config.AppConfig
import app.locale.LocaleLifecycleCallbacks
import com.dorvilin.app.lifecycle.api.BaseAppLike
/* AnrWatchCallbacks waits for AnrMonitor's R8 partners (see initAnr)
import com.frame.plank.anr.AnrWatchCallbacks
*/
import theme.ThemeCallbacks
import push.PushManager
import org.litepal.LitePal
import app.support.AppUiHelper

class PlankApp : BaseAppLike() {

    /**
     * Returned to the lifecycle framework, which uses it to order this module's startup relative
     * to other modules.
     */
    override val priority: Int get() {
        return 100
    }

    /**
     * Steps run in the order called; each lifecycle callback receives activity events only from
     * the moment it is registered, so any registered after activities have started will miss their
     * earlier events.
     */
    override fun onCreate(application: Application) {
        initAnr(application)
        initLanguage(application)
        initLitePal(application)
        initTheme(application)
        initPush()
    }

    /*
     * 初始化ANR
     */
    private fun initAnr(application: Application) {
        // When the flag is off no watcher is registered at all, so ANR monitoring has no cost.
        /* The ANR watcher (com.frame.plank.anr) is not built: AnrMonitor is R8-merged with camera internals
         * (o2_2, y0_2, q_2) and app.common.AppUtils, its upload with AliOss and CommonUtils. The flag is off.
        if (AppConfig.anrEnabled) {
            application.registerActivityLifecycleCallbacks(AnrWatchCallbacks())
        }
        */
    }

    /*
     * 初始化语言
     */
    private fun initLanguage(application: Application) {
        application.registerActivityLifecycleCallbacks(LocaleLifecycleCallbacks())
    }

    /*
     * 初始化数据库
     */
    private fun initLitePal(application: Application) {
        LitePal.initialize(application)
    }

    /*
     * 初始化主题
     */
    private fun initTheme(application: Application) {
        application.registerActivityLifecycleCallbacks(ThemeCallbacks())
    }

    /*
     * 初始化推送
     */
    private fun initPush() {
        // Replaces any push handler set before this point; the last assignment wins.
        PushManager.instance = AppUiHelper()
    }
}
