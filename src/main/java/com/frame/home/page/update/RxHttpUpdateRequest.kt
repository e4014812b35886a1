package com.frame.home.page.update

import app.xupdate.XUpdateManager
import app.xupdate.callback.HttpRequester
import app.xupdate.callback.UpdateCallback
import app.xupdate.model.DownloadFile
import com.dorvilin.base.ext.mainScope
import com.dorvilin.base.rxhttp.parse.toDownloadFlow
import com.dorvilin.base.update.entity.VersionEntity
import com.frame.plank.datastore.DataStoreHome
import com.frame.plank.http.env.EnvironmentManager
import errors.GlobalErrorHandler
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

/**
 * The app's update requester: the version comes from the active server environment, the APK is
 * downloaded from the version's address.
 */
class RxHttpUpdateRequest : HttpRequester {

    /**
     * The update check goes through whichever environment is active, so switching environments
     * changes where it is sent.
     */
    override suspend fun request(): VersionEntity? {
        val versionEntity = EnvironmentManager.getEnvironment().checkUpdate()
        // A version forced on this build is kept, so that the next start opens the forced update.
        if (versionEntity != null && versionEntity.forceUpdate) {
            DataStoreHome.setForceUpdateApkVersionEntity(versionEntity)
        }
        return versionEntity
    }

    override fun download(
        downloadEntity: DownloadFile,
        callBack: UpdateCallback
    ) {
        // Fails early when the updater has no context yet
        XUpdateManager.context
        XUpdateManager.currentRequest = mainScope.launch {
            // The flag is set before the request is built and on every progress tick. Both the
            // error and success paths clear it, so it stays true only while a download is running.
            XUpdateManager.downloading = true
            val request =
                GlobalErrorHandler.get(downloadEntity.versionEntity.downloadUrl).also {
                    it.callbackEnabled = false
                    it.enabled = true
                }

            // Downloads into the temp file and moves it to its final place on success
            request.toDownloadFlow(downloadEntity.tempFile) {
                    XUpdateManager.downloading = true
                    callBack.onProgress(it.currentSize, it.totalSize)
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
