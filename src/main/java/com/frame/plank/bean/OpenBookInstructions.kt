package com.frame.plank.bean

import android.text.TextUtils
import com.dorvilin.base.frame.activity.ActivityFrame
import com.dorvilin.base.rxhttp.await.awaitOrNull
import com.dorvilin.base.rxhttp.parse.StringParser
import com.dorvilin.base.rxhttp.parse.toAwait
import com.brivotor.frame.utils.HtmlFormatter
import core.ReaderKit
import helper.FileHelper
import helper.HashHelper
import helper.JsonHelper
import helper.ToastHelper
import http.HttpClients
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import request.Method
import request.NoBodyParam
import request.Param
import tools.TextTools
import java.io.File

class OpenBookInstructions(private val activity: ActivityFrame, private val data: BookShelfData) {
    /**
     * Shows loading first; the empty-response branch and the normal path both dismiss it, and an
     * exception escaping here is left to the caller's handler.
     */
    suspend fun run(){
        activity.showLoading()
        val bookUrl = data.bookUrl?: ""
        val param: Param = NoBodyParam(bookUrl, Method.GET)
        param.tag = TextTools.UUID()
        param.setCacheTime(-1)
        param.assemblyEnabled = false
        val client: OkHttpClient = HttpClients.client()
        val instructionsResBean = param.toAwait(StringParser(), client)
            .awaitOrNull(SilentThrowableHandler)?: ""
        // An empty body, or a failed request swallowed by SilentThrowableHandler, both end here
        // with a toast and no book opened.
        if (TextUtils.isEmpty(instructionsResBean)){
            ToastHelper.get().show(0, "暂时无法阅读")
            activity.dismissLoading()
            return
        }
        val version = JsonHelper.optString(instructionsResBean, "version")
        val url = JsonHelper.optString(instructionsResBean, "url")
        // 说明文件按版本号缓存
        val fileName = HashHelper.hash(version)
        val file = File(activity.getExternalFilesDir(null), "instructions/$fileName.txt")
        // A cached file that exists but is blank is deleted so it gets downloaded again instead of
        // opening as an empty book.
        val isEmpty = file.exists() && TextTools.isEmpty(file.readText())
        if(isEmpty){
            file.delete()
        }
        if(!file.exists()){
            FileHelper.createFile(file.absolutePath)
            // The download and file write run on the IO dispatcher; the book is opened only after
            // this block returns.
            withContext(Dispatchers.IO){
                WriteInstructionsFile(file,url).run()
            }
        }
        activity.dismissLoading()
        ReaderKit.reader().openBook(file, false)
    }
}

class WriteInstructionsFile(
    private val file: File,
    private val url: String
) {
    suspend fun run() {
        val param: Param = NoBodyParam(url, Method.GET)
        param.tag = TextTools.UUID()
        param.setCacheTime(-1)
        param.assemblyEnabled = false
        val client: OkHttpClient = HttpClients.client()
        // A failed request yields an empty string here, so an empty file is written and is
        // replaced on the next open.
        val webContent = param.toAwait(StringParser(), client).awaitOrNull()?:""
        val content = HtmlFormatter.format(webContent)
        file.writeText(content)
    }
}

// 忽略请求异常
object SilentThrowableHandler : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {}
}
