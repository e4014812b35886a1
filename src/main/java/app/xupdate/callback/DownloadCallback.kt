package app.xupdate.callback

import app.xupdate.model.DownloadFile

/**
 * 新版本下载的回调
 */
interface DownloadCallback {
    /**
     * APK下载成功
     */
    fun onDownloadSuccess(file: DownloadFile)

    /**
     * 取消下载
     */
    fun onDownloadCancel()
}
