/*
 * Holds process-wide update state in one singleton: the application context, the pluggable HTTP
 * requester and update checker, the latest request, the running download job and its flag. Callers
 * must set httpRequester and updateChecker before createRequest, which otherwise throws a
 * RuntimeException. Each successful call stores the new XUpdateRequest in updateRequest, replacing
 * the previous one. obtainUpdateChecker fills in DefaultUpdateChecker when no checker was set, so
 * calling it first also satisfies createRequest's checker requirement.
 */
package app.xupdate

import android.annotation.SuppressLint
import android.content.Context
import app.xupdate.callback.HttpRequester
import app.xupdate.callback.InstallCallback
import app.xupdate.callback.UpdateChecker
import com.android.billingclient.api.k0_2
import com.android.billingclient.api.n0_2
import android.util.Log
import callback.UpdateHandler
import com.dorvilin.base.update.proxy.impl.DefaultUpdateChecker
import com.dorvilin.base.update.proxy.impl.NoOpCallback
import com.dorvilin.base.update.proxy.impl.UpdateDownloader
import com.dorvilin.base.update.proxy.impl.XUpdateRequest
import kotlinx.coroutines.Job

/**
 * XUpdate更新管理类
 */
@SuppressLint("StaticFieldLeak")
object XUpdateManager {
    var context: Context? = null
    var httpRequester: HttpRequester? = null
    var updateChecker: UpdateChecker? = null
    var initialized = false
    var updateRequest: XUpdateRequest? = null
    val updateDownloader: UpdateDownloader = UpdateDownloader()
    val updateHandler: UpdateHandler = NoOpCallback()
    var installCallback: InstallCallback = n0_2()
    val downloadStarter: k0_2 = k0_2()
    /**
     * The running APK download, cancelled from the progress dialog's close button.
     */
    var currentRequest: Job? = null
    /**
     * True while an APK download runs.
     */
    var downloading = false
    val logger = Logger

    /**
     * Writes the steps of the update check to the debug log.
     */
    object Logger {
        fun log(msg: String) {
            Log.d("XUpdate", msg)
        }
    }

    /**
     * Keeps the application context for the download path and the installer.
     */
    fun initContext(context: Context) {
        // Keeping only the application context means this static object never retains an Activity
        // passed in by the caller.
        this.context = context.applicationContext
    }

     /**
      * The requester is checked first, so when both are unset the error names setHttpRequest.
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

    /**
     * 未设置更新检查器时使用默认实现
     */
    fun obtainUpdateChecker(): UpdateChecker {
        if (updateChecker == null) {
            updateChecker = DefaultUpdateChecker()
        }
        return updateChecker!!
    }
}
