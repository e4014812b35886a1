package app.xupdate.callback

import app.xupdate.model.DownloadFile
import com.dorvilin.base.update.proxy.impl.DefaultUpdateNotifier
import com.dorvilin.base.update.proxy.impl.UpdateRequestCallback

/**
 * 用于接入者自行实现网络请求框架，以及网络请求的参数和网络回调的结果处理
 */
interface HttpRequester {
    /**
     * @param callback 更新接口
     */
    fun request(callback: UpdateRequestCallback): Any?

    /**
     * @param callback 下载回调
     */
    fun download(file: DownloadFile, callback: DefaultUpdateNotifier.DownloadListener)
}
