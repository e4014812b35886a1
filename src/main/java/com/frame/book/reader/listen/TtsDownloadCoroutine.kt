package com.frame.book.reader.listen

import app.callback.PermissionChain
import app.http.HttpRequests
import app.permission.InstallPermissionRequest
import app.util.NumberUtils
import app.util.ToastManager
import com.android.billingclient.api.i0_2
import com.dorvilin.base.rxhttp.await.tryAwait
import com.dorvilin.base.rxhttp.parse.toDownload
import com.frame.plank.datastore.CacheUrlPrefs
import com.frame.plank.http.HttpClient
import java.io.File

suspend fun downloadTts(manager: TTSManager) {
    // 内存中没有地址时先读取本地保存的下载地址
    if (CacheUrlPrefs.downloadUrl.isEmpty()) {
        CacheUrlPrefs.downloadUrl = CacheUrlPrefs.sp.readString(CacheUrlPrefs.KEY_TTS_DOWNLOAD_URL)
    }
    // 仍为空时使用默认地址
    if (CacheUrlPrefs.downloadUrl.isEmpty()) {
        CacheUrlPrefs.downloadUrl =
            "https://cdn.example/public/sys/%E7%A7%91%E5%A4%A7%E8%AE%AF%E9%A3%9E%E8%AF%AD%E9%9F%B3%E5%BC%95%E6%93%8E3.0.apk"
    }
    val request = HttpRequests.get(CacheUrlPrefs.downloadUrl)
    HttpClient.configure(request, 10)
    request.toDownload(File(manager.activity.externalCacheDir, "tts.apk")) {
        kotlin.runCatching {
            manager.progressDialog.setMessage("正在下载${NumberUtils.format(it.progress, 2)}%")
        }
    }.tryAwait {
        ToastManager.getInstance().show(0, i0_2.d("下载错误"))
    }?.let {
        val file = File(it)
        val activity = manager.activity
        PermissionChain(activity, activity.supportFragmentManager).apply {
            addPermission(InstallPermissionRequest())
            apkFile = file
            setProxy(UnknownSourceInstallProxy(manager))
            start()
        }
    }
}
