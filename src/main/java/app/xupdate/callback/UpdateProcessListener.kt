/*
 * Receives each stage of an update: start, pause, resume, progress, download success, cancel,
 * failure, error report, finish and destroy; startUpdate hands over the request with its version
 * entity.
 */
package app.xupdate.callback

import app.xupdate.model.DownloadFile
import app.xupdate.model.UpdateError
import com.dorvilin.base.update.entity.VersionEntity
import com.dorvilin.base.update.proxy.impl.XUpdateRequest

/**
 * 设置更新进度监听
 */
interface UpdateProcessListener {
    fun onDownloadSuccess(file: DownloadFile)
    fun onStart()
    fun onCancel()
    fun onPause()
    fun onResume()
    fun onFinish()
    fun onProgressUpdate(progress: Long, total: Long)
    fun startUpdate(updateRequest: XUpdateRequest, versionEntity: VersionEntity)
    fun onErrorReport(error: UpdateError)
    fun onDestroy()
    fun onFailure(error: UpdateError)
}
