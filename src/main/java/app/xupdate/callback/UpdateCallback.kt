/*
 * Download feedback: progress and total counts, then the finished file or an error.
 */
package app.xupdate.callback

import app.xupdate.model.DownloadFile

/**
 * 文件下载回调
 */
interface UpdateCallback {
    fun onProgress(progress: Long, total: Long)
    fun onSuccess(file: DownloadFile)
    fun onError(throwable: Throwable)
}
