/*
 * Downloads an APK to tts.apk in the activity's external cache dir and writes the percentage into
 * the shared progress dialog on the main thread. A download error shows a toast instead. The first
 * value the flow emits starts a PermissionChain that holds an install-permission request, the APK
 * file and an UnknownSourceInstallProxy callback.
 */
package com.frame.book.reader.listen

import app.callback.PermissionChain
import app.permission.InstallPermissionRequest
import app.util.NumberUtils
import app.util.ToastManager
import com.android.billingclient.api.i0_2
import com.dorvilin.base.rxhttp.parse.toDownloadFlow
import com.frame.plank.datastore.ApiConfig
import errors.GlobalErrorHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.withContext
import java.io.File

suspend fun downloadTts(manager: TTSManager) {
    // 内存中没有地址时先读取本地保存的下载地址 (ApiConfig.downloadUrl reads the saved one)
    // 仍为空时使用默认地址
    if (ApiConfig.downloadUrl.isEmpty()) {
        ApiConfig.downloadUrl =
            "https://cdn.example/public/sys/%E7%A7%91%E5%A4%A7%E8%AE%AF%E9%A3%9E%E8%AF%AD%E9%9F%B3%E5%BC%95%E6%93%8E3.0.apk"
    }
    val request = GlobalErrorHandler.get(ApiConfig.downloadUrl)
    request.toDownloadFlow(File(manager.activity.externalCacheDir, "tts.apk")) {
        withContext(Dispatchers.Main) {
            kotlin.runCatching {
                // The progress number is formatted with two decimal places before it goes into the
                // message.
                manager.progressDialog.setMessage("正在下载${NumberUtils.formatDecimal(it.progress.toDouble(), 2)}%")
            }
        }
    }.catch {
        withContext(Dispatchers.Main) { ToastManager.getInstance().showToast(0, i0_2.d("下载错误")) }
    }.firstOrNull()?.let {
        val file = it
        val activity = manager.activity
        PermissionChain(activity, activity.supportFragmentManager).apply {
            addRequest(InstallPermissionRequest())
            apkFile = file
            setCallback(UnknownSourceInstallProxy(manager))
            // The request, file and callback are all set inside apply before the check starts.
            checkAndRequest()
        }
    }
}
