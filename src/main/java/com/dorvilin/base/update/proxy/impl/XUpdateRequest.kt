/*
 * Drives one update check and download. checkUpdate does nothing while XUpdateManager.initialized
 * is set; otherwise it binds to the activity's lifecycle and launches a coroutine on the IO
 * dispatcher. doCheckUpdate fetches a VersionEntity through the HTTP requester, asks the update
 * checker whether it is newer, and tells the listener on the main thread to start, pause or
 * resume. onVersionChecked reuses a verified APK, or deletes the old file and downloads again, and
 * reports through a DownloadCallback. onCheckFinish and release both cancel the job; onCheckFinish
 * also clears the initialized flag, and release runs when the activity is destroyed.
 */
package com.dorvilin.base.update.proxy.impl

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.xupdate.callback.UpdateProcessListener
import app.xupdate.callback.VersionCheckCallback
import com.dorvilin.BaseApp
import com.dorvilin.base.ext.mainScope
import com.dorvilin.base.frame.activity.ActivityFrame
import com.dorvilin.base.update.entity.VersionEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.xupdate.model.DownloadFile
import app.xupdate.model.UpdateError
import app.util.JsonUtils
import app.xupdate.XUpdateManager

class XUpdateRequest : VersionCheckCallback, LifecycleEventObserver {

    /**
     * Every listener call in this class is null-safe, so after release clears this field, later
     * checks and posts skip notification.
     */
    var updateListener: UpdateProcessListener? = null
    var job: Job? = null
    fun notifyError(exception: UpdateError) {
        // With no listener, the error is dropped instead of posted.
        val listener = updateListener ?: return
        BaseApp.handler().post(ExceptionNotifyTask(listener, exception))
    }

    override fun onCheckFinish() {
        try {
            job?.cancel()
            job = null
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // 更新流程结束
        XUpdateManager.initialized = false
        XUpdateManager.logger.log("onCheckFinish=")
    }

    fun release() {
        updateListener = null
        try {
            job?.cancel()
            job = null
        } catch (e: Exception) {
            e.printStackTrace()
        }
        XUpdateManager.logger.log("onFinish=")
    }

    /**
     * 检测版本信息
     *
     */
    internal suspend fun doCheckUpdate() {
        try {
            // If no requester is set, !! throws NullPointerException, and the catch below reports
            // it as an UpdateError with code -9999.
            val _httpRequest = XUpdateManager.httpRequester!!
            val updateChecker = XUpdateManager.obtainUpdateChecker()
            val callback = XUpdateManager.updateHandler
            XUpdateManager.logger.log("开始检测新版本：checker=${updateChecker.javaClass.name};http=${_httpRequest.javaClass.name}")
            val versionEntity = _httpRequest.request()
            // A null entity ends the check without asking the checker, but the listener is still
            // resumed.
            if (versionEntity == null) {
                XUpdateManager.logger.log("终止自动检测版本更新")
                doCheckUpdateAfter()
                return
            }
            XUpdateManager.logger.log("自动檫测到新版本：entity=${JsonUtils.toJson(versionEntity) ?: versionEntity}")
            callback.onFinish()
            if (updateChecker.isUpdateNeeded(versionEntity)) {
                XUpdateManager.logger.log("自动檫测到新版本：start_update=$updateListener")
                // Listener calls switch to the main thread, since this suspend function may be
                // running on a background dispatcher.
                withContext(Dispatchers.Main) { updateListener?.startUpdate(this@XUpdateRequest, versionEntity) }
            } else {
                XUpdateManager.logger.log("无可用新版本：pause=$updateListener")
                withContext(Dispatchers.Main) { updateListener?.onPause() }
            }
            doCheckUpdateAfter()
        } catch (e: Exception) {
            notifyError(UpdateError(e, -9999))
        }
    }

    private suspend fun doCheckUpdateAfter() {
        withContext(Dispatchers.Main) {
            // return@withContext leaves only this block, so a released request skips onResume.
            val listener = updateListener ?: return@withContext
            listener.onResume()
            XUpdateManager.logger.log("检测新版本结束：resume=$listener")
        }
    }

    /**
     * Called when VersionEntity has been parsed.
     * [versionEntity] the parsed result.
     */
    override fun onVersionChecked(versionEntity: VersionEntity) {
        val callback = XUpdateManager.updateDownloader.DownloadCallback()
        val updateChecker = XUpdateManager.obtainUpdateChecker()
        val context = XUpdateManager.context!!
        val file = updateChecker.getDownloadFile(context, versionEntity)
        if (null == file) {
            // A missing path is reported as a download error, so ErrorNotifyTask still clears the
            // initialized flag.
            callback.onError(Throwable("下载路径不正确！"))
            return
        }

        val downloadEntity = DownloadFile(file, versionEntity)
        BaseApp.handler().post { callback.onCheckStart() }

        // With ApkFileManager, debug=false accepts an existing file only when the entity has an
        // md5 and g0_2.d passes, so a file without an md5 is always downloaded again.
        if (updateChecker.checkFile(downloadEntity, false)) {
            callback.onSuccess(downloadEntity)
            XUpdateManager.logger.log("已下载文件")
        } else {
            try {
                val apkFile = downloadEntity.file
                // The stale file is removed first, so the download starts from an empty path.
                if (apkFile.exists()) {
                    apkFile.delete()
                }
                XUpdateManager.logger.log("开始下载新版本：file=${file.absolutePath}")
                val _httpRequest = XUpdateManager.httpRequester!!
                _httpRequest.download(downloadEntity, callback)
            } catch (e: Exception) {
                XUpdateManager.logger.log("下载失败：${e.message}")
                e.printStackTrace()
                callback.onError(e)
            }
        }
    }

    fun checkUpdate(activity: ActivityFrame) {
        // A second call while a check is active only calls the listener's onCancel and leaves the
        // running job untouched.
        if (XUpdateManager.initialized) {
            updateListener?.onCancel()
            XUpdateManager.logger.log("当前正在检测更新:onCancel=${updateListener}")
            return
        }
        XUpdateManager.initContext(activity)
        // Observing the activity lets ON_DESTROY call release, which cancels the job together with
        // the activity.
        activity.lifecycle.addObserver(this)
        job = mainScope.launch(Dispatchers.IO) { startUpdateCoroutine() }
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            release()
        }
    }
}
