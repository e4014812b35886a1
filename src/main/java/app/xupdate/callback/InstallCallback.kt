package app.xupdate.callback

import app.xupdate.model.DownloadFile

/**
 * 安装回调
 */
interface InstallCallback {
    /**
     * 文件下载成功，准备安装
     */
    fun onFileReady(file: DownloadFile)
}
