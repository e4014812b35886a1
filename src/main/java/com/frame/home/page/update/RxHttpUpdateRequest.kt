package com.frame.home.page.update

import com.dorvilin.base.ext.mainScope
import com.dorvilin.base.rxhttp.parse.toDownloadFlow
import com.dorvilin.base.update.proxy.impl.AbstractUpdateProxy
import com.dorvilin.base.update.proxy.impl.UpdateDownloader
import com.dorvilin.base.update.proxy.impl.UpdateRequestParams
import com.frame.plank.http.HttpClient
import com.frame.plank.http.env.EnvironmentManager
import app.xupdate.model.DownloadFile
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import errors.GlobalErrorHandler
import app.xupdate.XUpdateManager

class RxHttpUpdateRequest: AbstractUpdateProxy() {

    /**
     * The update check goes through whichever environment is active, so switching environments
     * changes where it is sent.
     */
    override fun execute(params: UpdateRequestParams): Any {
        return EnvironmentManager.instance.getEnvironment().request(params)
    }

    override fun downloadApk(
        downloadEntity: DownloadFile,
        callBack: UpdateDownloader.UpdateCallback
    ) {
        // Fails early when the updater has no context yet
        XUpdateManager.context
        mainScope.launch {
            // The flag is set before the request is built and on every progress tick. Both the
            // error and success paths clear it, so it stays true only while a download is running.
            XUpdateManager.downloading = true
            val request =
                GlobalErrorHandler.get(downloadEntity.versionEntity.downloadUrl).also {
                    it.isCallbackEnabled = false
                    HttpClient.configure<Any>(it, Int.MAX_VALUE)
                    it.isEnabled = true
                }

            // Downloads into the temp file and moves it to its final place on success
            request.toDownloadFlow(downloadEntity.tempFile) {
                    XUpdateManager.downloading = true
                    callBack.onProgress(it.current, it.total)
                }
                .catch {
                    XUpdateManager.downloading = false
                    callBack.onError(it)
                }
                .collect {
                    XUpdateManager.downloading = false
                    // onSuccess runs after the move, so the callback sees the file at its final
                    // path.
                    downloadEntity.tempFile.renameTo(downloadEntity.file)
                    callBack.onSuccess(downloadEntity)
                }
        }
    }
}
