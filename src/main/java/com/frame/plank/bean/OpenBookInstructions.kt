/*
 * Opens a book's instructions as text. It fetches a JSON descriptor from the shelf entry's bookUrl
 * and takes its version and url. The cleaned page at url is stored in a file named from the
 * version under the app's external files directory, and it is downloaded only when that file is
 * missing or empty. The loading indicator is shown first and dismissed on both the failure path
 * and the success path. Request errors become an empty body and a toast, while invalid JSON throws
 * out of run.
 */
package com.frame.plank.bean

import android.text.TextUtils
import com.dorvilin.base.frame.activity.ActivityFrame
import com.dorvilin.base.rxhttp.await.awaitOrNull
import com.dorvilin.base.rxhttp.parse.StringParser
import com.dorvilin.base.rxhttp.parse.toAwait
import app.util.KeyDeriver
import app.util.ToastManager
import app.util2.AppServices
import com.frame.plank.extend.HtmlCleaner
import http.request.GetRequest
import network.HttpClients
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import org.json.JSONObject
import http.request.HttpMethod
import text.StringUtils
import java.io.File

class OpenBookInstructions(private val activity: ActivityFrame, private val data: BookShelfData) {
    suspend fun run(){
        activity.showLoading()
        val bookUrl = data.bookUrl?: ""
        val param = GetRequest(bookUrl, HttpMethod.GET)
        param.tag = StringUtils.UUID()
        param.setCacheTimeout(-1)
        param.callbackEnabled = false
        val client: OkHttpClient = HttpClients.okHttpClient()
        val instructionsResBean = param.toAwait(StringParser(), client)
            .awaitOrNull(SilentThrowableHandler)?: ""
        if (TextUtils.isEmpty(instructionsResBean)){
            ToastManager.getInstance().showToast(0, "暂时无法阅读")
            activity.dismissLoading()
            return
        }
        val version = JSONObject(instructionsResBean).optString("version")
        val url = JSONObject(instructionsResBean).optString("url")
        // 说明文件按版本号缓存
        val fileName = KeyDeriver.derive(version)
        val file = File(activity.getExternalFilesDir(null), "instructions/$fileName.txt")
        // An existing but empty file, as left by a failed download, is deleted so that it is
        // fetched again.
        val isEmpty = file.exists() && StringUtils.isEmpty(file.readText())
        if(isEmpty){
            file.delete()
        }
        if(!file.exists()){
            // The file is created before the download, so an empty result still leaves a file
            // behind, which the check above catches the next time.
            file.parentFile?.mkdirs(); file.createNewFile()
            withContext(Dispatchers.IO){
                WriteInstructionsFile(file,url).run()
            }
        }
        activity.dismissLoading()
        AppServices.getTransferBookService().openBook(file, false)
    }
}

class WriteInstructionsFile(
    private val file: File,
    private val url: String
) {
    suspend fun run() {
        val param = GetRequest(url, HttpMethod.GET)
        param.tag = StringUtils.UUID()
        param.setCacheTimeout(-1)
        param.callbackEnabled = false
        val client: OkHttpClient = HttpClients.okHttpClient()
        // A null result becomes an empty string, which is written out as the file's content.
        val webContent = param.toAwait(StringParser(), client).awaitOrNull()?:""
        val content = HtmlCleaner(webContent).cleanHtml().html
        file.writeText(content)
    }
}

// 忽略请求异常
object SilentThrowableHandler : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {}
}
