package app.xupdate.callback

import app.xupdate.model.DownloadFile
import com.dorvilin.base.update.entity.VersionEntity

/**
 * 用于接入者自行实现网络请求框架，以及网络请求的参数和网络回调的结果处理
 */
interface HttpRequester {
    /**
     * The newest version the server offers, null when there is none to report.
     */
    suspend fun request(): VersionEntity?

    /**
     * @param callback 下载回调
     */
    fun download(file: DownloadFile, callback: UpdateCallback)
}
