package app.xupdate

import android.annotation.SuppressLint
import android.content.Context
import app.xupdate.callback.HttpRequester
import app.xupdate.callback.InstallCallback
import app.xupdate.callback.UpdateChecker
import com.android.billingclient.api.k0_2
import com.android.billingclient.api.n0_2
import com.dorvilin.base.update.proxy.impl.DefaultUpdateChecker
import com.dorvilin.base.update.proxy.impl.DefaultUpdateHandler
import com.dorvilin.base.update.proxy.impl.DefaultUpdateNotifier
import com.dorvilin.base.update.proxy.impl.XUpdateRequest

/**
 * XUpdate更新管理类
 */
@SuppressLint("StaticFieldLeak")
object XUpdateManager {
    /**
     * Holds a Context in a singleton, hence the suppressed leak warning.
     */
    var context: Context? = null
    var httpRequester: HttpRequester? = null
    var updateChecker: UpdateChecker? = null
    var initialized = false
    var updateRequest: XUpdateRequest? = null
    val updateNotifier: DefaultUpdateNotifier = DefaultUpdateNotifier()
    val updateHandler: DefaultUpdateHandler = DefaultUpdateHandler()
    var installCallback: InstallCallback = n0_2()
    val downloadStarter: k0_2 = k0_2()
    /**
     * Helper is built once on first access and shared through helper.
     */
    private val helperHolder by lazy {
        Helper()
    }

     /**
      * Fails fast unless both an HttpRequester and an UpdateChecker are set; otherwise keeps the
      * new request as the current one.
      */
     fun createRequest(): XUpdateRequest {
        if (httpRequester == null) {
            throw RuntimeException("请先调用setHttpRequest方法！")
        } else if (updateChecker == null) {
            throw RuntimeException("请先调用setUpdateChecker方法！")
        } else {
            return XUpdateRequest().also {
                updateRequest = it
            }
        }
    }

    val helper get() = helperHolder

    /**
     * 未设置更新检查器时使用默认实现
     */
    fun obtainUpdateChecker(): UpdateChecker {
        // Lazily installs DefaultUpdateChecker and keeps it, so later calls reuse it and
        // createRequest no longer fails on the checker.
        if (updateChecker == null) {
            updateChecker = DefaultUpdateChecker()
        }
        return updateChecker!!
    }
}
