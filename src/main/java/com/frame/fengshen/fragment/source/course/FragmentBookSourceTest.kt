package com.frame.fengshen.fragment.source.course

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.android.billingclient.api.i0_2
import com.dorvilin.base.ext.mainScope
import com.dorvilin.base.ext.tryLaunch
import com.dorvilin.base.utils.NetUtils
import com.dorvilin.ui.adapter.multi.MultiTypeAdapter
import com.frame.fengshen.databinding.FengshenFragmentSourceTestBinding
import viewbinding.viewBindings
import com.frame.plank.loadsir.ErrorConfig
import com.frame.plank.widget.ui.FragmentCommon
import com.google.gson.reflect.TypeToken
import com.brivotor.frame.data.appDb
import com.brivotor.frame.data.entities.BookSource
import com.brivotor.frame.help.BookSourceHelp
import com.kingja.loadsir.callback.Callback
import com.koushikdutta.async.AsyncServer
import com.koushikdutta.async.http.body.StringBody
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import com.koushikdutta.async.callback.CompletedCallback
import httpserver.HttpRequest
import httpserver.HttpResponse
import httpserver.HttpResponseImpl
import httpserver.HttpServer
import httpserver.RequestHandler
import extensions.getIpAddress2
import app.util.JsonUtils
import app.util.ToastManager
import app.meltatro.BookSourceHtmlHandler
import app.meltatro.JqueryScriptBackupHandler
import server.HttpServerHolder
import app.AppHolder

/**书源入口.*/
@Route(path = "/fengshen/fragment_book_source_test")
class FragmentBookSourceTest : FragmentCommon(), RequestHandler {

    internal val viewModel: BookSourceTestViewModel by viewModels()

    private val binding by viewBindings<FengshenFragmentSourceTestBinding>()

    internal val adapter by lazy {
        MultiTypeAdapter<String>().apply {
            register(String::class.java, ItemBookSourceDebugInfoProvider())
        }
    }

    override fun onViewReady() {
        super.onViewReady()
        getBinding().rvItems.adapter = adapter
        startServer()
    }

    override fun getLoadSirView(): Any {
        return getBinding().content
    }

    override fun getReloadListener(): Callback.OnReloadListener {
        return ReloadListener(this)
    }

    override fun getTitleBarText(): String {
        return i0_2.d("书源测试")
    }

    override fun onInitEvent() {
        viewModel.logSink = {
            lifecycleScope.mainScope {
                adapter.addAll(listOf(it))
            }
        }
    }

    override fun isShowTitleBar(): Boolean {
        return true
    }

    override fun isShowTitleBarBack(): Boolean {
        return true
    }

    override fun onRequest(request: HttpRequest?, response: HttpResponseImpl?) {
        try {
            val method = request?.query?.getString("method") ?: ""
            if ("copy" == method) {
                response?.send("application/json", JsonUtils.toJson(getViewModel().bookSource).toString().toByteArray())
                return
            }
            val body = (request?.getBody<StringBody>())?.get()
            var source: String = ""
            try {
                if (!HttpServerHolder.isEmpty(body)) {
                    source = URLDecoder.decode(body, "UTF-8")
                }
            } catch (e: UnsupportedEncodingException) {
                e.printStackTrace()
            }
            if (TextUtils.isEmpty(method)) {
                return
            }
            if (TextUtils.isEmpty(source)) {
                ToastManager.getInstance().showToast(Toast.LENGTH_SHORT, "书源内容为空")
                response?.let { respondOk(it) }
                return
            }
            when (method) {
                "import" -> lifecycleScope.tryLaunch {
                    response?.let { respondOk(it) }
                    importSource(source)
                }

                "search" -> lifecycleScope.tryLaunch {
                    OnRequestKeyCoroutine(response, this@FragmentBookSourceTest, request!!, source).run()
                }

                "city" -> lifecycleScope.tryLaunch {
                    OnRequestSourceCoroutine(response, this@FragmentBookSourceTest, source).run()
                }

                else -> {}
            }
        } catch (e: Throwable) {
            e.message?.let { ToastManager.getInstance().showToast(Toast.LENGTH_SHORT, it) }
            response?.let { respondOk(it) }
        }
    }

    override fun getRootView(): View = getBinding().root

    fun getBinding() = binding

    fun getViewModel() = viewModel

    private suspend fun importSource(source: String) {
        val bookSource = try {
            JsonUtils.ensureGson()
            JsonUtils.gson.fromJson<BookSource>(source, object : TypeToken<BookSource>() {}.type)
        } catch (e: Throwable) {
            e.printStackTrace()
            null
        }
        if (null == bookSource) {
            ToastManager.getInstance().showToast(Toast.LENGTH_SHORT, "数据解析错误")
            return
        }
        bookSource.miBookSourceUrl = bookSource.bookSourceUrl
        if (HttpServerHolder.isEmpty(bookSource.miBookSourceUrl)) {
            ToastManager.getInstance().showToast(Toast.LENGTH_SHORT, i0_2.d("该书源Url为空"))
            return
        }
        bookSource.setSourceMainId()
        val findSource = appDb.bookSourceDao.getBookSourceByMainId(bookSource.bookSourceMainId)
        if (null != findSource) {
            BookSourceHelp.deleteSource(findSource)
        }
        bookSource.customOrder = appDb.bookSourceDao.minCustomOrder - 1
        bookSource.openRecommendToOfficial = true
        bookSource.enableBookCity()
        bookSource.setSelfBuildFromType()
        BookSourceHelp.insertBookSource(bookSource)

        ToastManager.getInstance().showToast(Toast.LENGTH_SHORT, i0_2.d("1条源导入成功"))
    }

    override fun parseArguments(bundle: Bundle?) {
        if (null == bundle || !bundle.containsKey("Source")) {
            return
        }
        lifecycleScope.tryLaunch {
            getViewModel().bookSource = withContext(Dispatchers.IO) {
                val file = File(bundle.getString("Source") ?: "")
                if (!file.exists()) return@withContext null
                val source = file.readText()
                file.delete()
                return@withContext JsonUtils.parseAuto(BookSource::class.java, source) as BookSource?
            }
        }
    }

    fun respondOk(response: HttpResponse) {
        response.send("application/json", "{\"code\":200}")
    }

    @SuppressLint("SetTextI18n")
    fun startServer() {
        if (!NetUtils.isWifiConnected()) {
            showLoadSirError(ErrorConfig(msg = "请先连接WiFi后重试"))
            dismissLoading()
            return
        }
        val context = requireContext()
        // The server reports a failure (the port taken, the socket closed) by the error page.
        val serverCallback = CompletedCallback { lifecycleScope.mainScope { showLoadSirError(ErrorConfig(msg = "遇到了问题")) } }
        HttpServerHolder.server = HttpServer()
        HttpServerHolder.asyncServer = AsyncServer()
        HttpServerHolder.callback = serverCallback
        HttpServerHolder.server!!.get("/jquery-1.7.2.min.js", JqueryScriptBackupHandler(context))
        HttpServerHolder.server!!.get("/", BookSourceHtmlHandler(context))
        HttpServerHolder.server!!.addAction("POST", "/source", this)
        HttpServerHolder.server!!.errorCallback = HttpServerHolder.callback
        HttpServerHolder.server!!.listen(HttpServerHolder.asyncServer, 8992)

        val ipAddressStr = getIpAddress2(AppHolder.application)
        val applicationUrl = "http://${ipAddressStr}:8992"
        showLoadSirSuccess()

        getBinding().tvIpAddress.text = "地址栏输入：${applicationUrl}"
        getBinding().tvIpAddress.append("\n书城：[::],详情页：[url],目录：[++url],正文：[--url],搜索：[key]")
    }

    override fun onDestroy() {
        super.onDestroy()
        HttpServerHolder.stop()
    }

    companion object {
        const val DEFAULT_VALUE = 0 //没用
    }
}
