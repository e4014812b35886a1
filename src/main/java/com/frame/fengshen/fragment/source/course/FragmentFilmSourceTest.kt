/*
 * Runs a small HTTP server on port 8993 while the fragment is shown, so a browser on the same WiFi
 * can send a film source to the app and run it there. GET "/" and the jQuery path serve a page,
 * and POST "/source" comes back to onRequest, which picks an action from the "method" query
 * parameter. "copy" returns the view model's current source as JSON. The other actions URL-decode
 * the body and then search, import or load a city source, each in a coroutine on lifecycleScope.
 * Debug messages come in through viewModel.logSink and are added to the list on the main scope.
 * onInitEvent sets that sink, onViewReady starts the server, and onDestroy stops it.
 */
package com.frame.fengshen.fragment.source.course

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.android.billingclient.api.i0_2
import com.dorvilin.base.ext.mainScope
import com.dorvilin.base.ext.tryLaunch
import com.dorvilin.base.utils.NetUtils
import com.dorvilin.ui.adapter.multi.MultiTypeAdapter
import com.frame.fengshen.databinding.FengshenFragmentSourceTestBinding
import com.frame.plank.loadsir.ErrorConfig
import com.frame.plank.widget.ui.FragmentCommon
import com.brivotor.frame.data.entities.film.FilmSource
import com.brivotor.frame.data.getAppDb
import com.brivotor.frame.help.FilmSourceHelp
import com.kingja.loadsir.callback.Callback
import com.koushikdutta.async.AsyncServer
import com.koushikdutta.async.callback.CompletedCallback
import com.koushikdutta.async.http.body.StringBody
import extensions.getIpAddress2
import app.util.JsonUtils
import app.util.ToastManager
import app.meltatro.FilmSourceHtmlHandler
import app.meltatro.JqueryScriptBackupHandler
import app.util2.AppServices
import text.StringUtils
import app.AppHolder
import viewbinding.FragmentBindingLazy
import httpserver.HttpRequest
import httpserver.HttpResponse
import httpserver.HttpResponseImpl
import httpserver.HttpServer
import httpserver.RequestHandler
import server.HttpServerHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.io.UnsupportedEncodingException
import java.net.URLDecoder

/**
 * 视频源调试，网络服务器
 */
@Route(path = "/fengshen/fragment_film_source_test")
class FragmentFilmSourceTest : FragmentCommon(), RequestHandler {
    companion object {
        const val DEFAULT_INDEX = 0
    }

    val viewBinding by FragmentBindingLazy(FengshenFragmentSourceTestBinding::class) { layoutInflater }

    internal val viewModel: FilmSourceTestViewModel by viewModels()
    /**
     * Log lines are stored as plain strings, one row each. addAll is the only call made on the
     * adapter, so the list only grows while the screen is open.
     */
    internal val adapter: MultiTypeAdapter<String> by lazy {
        MultiTypeAdapter<String>().apply {
            register(String::class.java, ItemBookSourceDebugInfoProvider())
        }
    }

    override fun getLoadSirView(): Any {
        return viewBinding.content
    }

    override fun getReloadListener(): Callback.OnReloadListener {
        return FilmSourceReloadListener(this)
    }

    override fun getTitleBarText(): String {
        return i0_2.d("视频源测试")
    }

    override fun onViewReady() {
        super.onViewReady()
        // The adapter is attached before the server starts, so the list is ready before any
        // request can log to it.
        viewBinding.rvItems.adapter = adapter
        startServer()
    }

    override fun onInitEvent() {
        // The sink may be called off the main thread, so each message is moved to the main scope
        // before the adapter changes.
        viewModel.logSink = { msg ->
            lifecycleScope.mainScope {
                adapter.addAll(listOf(msg))
            }
        }
    }

    override fun isShowTitleBar(): Boolean {
        return true
    }

    override fun isShowTitleBarBack(): Boolean {
        return true
    }

    /**
     * Every action answers with this same body, whether it worked or failed. Results reach the
     * user only through toasts and the log list.
     */
    fun respondOk(response: HttpResponse) {
        response.send("application/json", "{\"code\":200}")
    }

    /**
     * A request with no method, or with a method none of the branches below knows, gets no
     * response at all.
     */
    override fun onRequest(request: HttpRequest?, response: HttpResponseImpl?) {
        try {
            var method = request?.query?.getString("method")
            method = method ?: ""
            if(method.isEmpty()){
                return
            }
            if ("copy" == method) {
                val filmSource = viewModel.filmSource
                response?.send("application/json", JsonUtils.toJson(filmSource).toString())
                return
            }

            // If decoding throws UnsupportedEncodingException, sourceText stays empty and the
            // request takes the empty-body path. A malformed escape such as "%zz" makes URLDecoder
            // throw an IllegalArgumentException, which the outer catch handles.
            val b = request?.getBody<StringBody>()?.get()
            var sourceText = ""
            try {
               if(!StringUtils.isEmpty(b)){
                   sourceText= URLDecoder.decode(b, "UTF-8")
               }
            } catch (e: UnsupportedEncodingException) {
                e.printStackTrace()
            }

            if (sourceText.isEmpty()) {
                ToastManager.getInstance().showToast(0, "视频源内容为空")
                if (response != null) {
                    respondOk(response)
                }
                return
            }
            when (method) {
                "search" -> {
                    lifecycleScope.tryLaunch {
                        // The `!!` cannot fail here. A null request gives a null body, so
                        // sourceText stays empty and the method has already returned.
                        RequestSourceContentJob(null, this@FragmentFilmSourceTest, request!!, sourceText).run()
                        if (response != null) {
                            respondOk(response)
                        }
                    }
                }

                "import" -> {
                    lifecycleScope.tryLaunch {
                        // The reply is sent only after the import has finished, so the browser
                        // waits until the database writes are done.
                        importSource(sourceText)
                        if (response != null) {
                            respondOk(response)
                        }
                    }
                }

                "city" -> {
                    lifecycleScope.tryLaunch {
                        LoadCitySourceJob(sourceText, this@FragmentFilmSourceTest).run()
                        if (response != null) {
                            respondOk(response)
                        }
                    }
                }
            }
        } catch (e: Throwable) {
            // This catch covers only exceptions thrown while the request is being dispatched.
            // Failures inside the launched coroutines never reach it.
            e.message?.let { ToastManager.getInstance().showToast(0, it) }
            if (response != null) {
                respondOk(response)
            }
        }
    }

    /**
     * Parses the text into a FilmSource and rejects it if parsing fails or the URL is empty. It
     * then replaces any stored source with the same main id and inserts the new one ahead of all
     * others.
     */
    internal suspend fun importSource(sourceText: String) {
        var filmSource: FilmSource? = null
        try {
            filmSource = JsonUtils.parseAuto(FilmSource::class.java, sourceText) as FilmSource?
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        if (filmSource == null) {
            ToastManager.getInstance().showToast(0, "数据解析错误")
            return
        }
        if (StringUtils.isEmpty(filmSource.sourceUrl) && StringUtils.isEmpty(filmSource.sourceUrl)) {
            val string = i0_2.d("该视频源Url为空")
            ToastManager.getInstance().showToast(0, string)
            return
        }
        // The main id has to be set before the lookup, because the lookup searches by
        // sourceMainId.
        filmSource.setSourceMainId()
        val filmSourceByMainId =
            getAppDb().filmSourceDao.getFilmSourceByMainId(filmSource.sourceMainId)
        // The old record is deleted first, so importing the same source twice replaces it instead
        // of adding a second copy.
        if (filmSourceByMainId != null) {
            FilmSourceHelp.deleteSource(filmSourceByMainId)
        }
        // This puts the source first in the list. For example, a current minimum of 3 gives the
        // new source 2.
        filmSource.customOrder = getAppDb().filmSourceDao.minCustomOrder - 1
        filmSource.setSelfBuildFromType()
        FilmSourceHelp.insertFilmSource(filmSource)
        ToastManager.getInstance().showToast(0, i0_2.d("1条视频源导入成功"))
    }

    override fun getRootView(): View {
        return viewBinding.root
    }

    override fun parseArguments(bundle: Bundle?) {
        if (bundle != null && bundle.containsKey("Source")) {
            lifecycleScope.tryLaunch {
                // The file is read on the IO dispatcher and deleted after reading, so a path
                // argument works only once. A missing file leaves filmSource null.
                viewModel.filmSource = withContext(Dispatchers.IO) {
                    val sourcePath = bundle.getString("Source") ?: ""
                    val file: File = File(sourcePath)
                    if (file.exists()) {
                        val readString = AppServices.readText(file)
                        file.delete()
                        JsonUtils.parseAuto(FilmSource::class.java, readString) as FilmSource?
                    } else {
                        null
                    }
                }
            }
        }
    }


    internal fun startServer() {
        // Without WiFi the error page is shown and no server is created, so the HttpServerHolder
        // fields keep whatever they held before.
        if (!NetUtils.isWifiConnected()) {
            val errorConfig = ErrorConfig(msg = "请先连接WiFi后重试")
            this.showLoadSirError(errorConfig)
            dismissLoading()
            return
        }
        val server = HttpServer()
        val asyncServer = AsyncServer()
        val mContext = requireContext()
        // The server objects are kept in HttpServerHolder so that onDestroy can stop them after
        // this method returns.
        HttpServerHolder.server = server
        HttpServerHolder.asyncServer = asyncServer
        // The server reports a failure (the port taken, the socket closed) by the error page.
        HttpServerHolder.callback = CompletedCallback { lifecycleScope.mainScope { showLoadSirError(ErrorConfig(msg = "遇到了问题")) } }
        server.get("/jquery-1.7.2.min.js", JqueryScriptBackupHandler(mContext))
        server.get("/", FilmSourceHtmlHandler(mContext))
        // This fragment is the handler for POST "/source", so every posted action ends up in
        // onRequest.
        server.addAction("POST", "/source", this)
        server.errorCallback = HttpServerHolder.callback
        // Routes and the error callback are set before listen, so they are in place before the
        // first request arrives.
        server.listen(asyncServer, 8993)
        val address = getIpAddress2(AppHolder.application)
        // The address is built from the device's own IP and the port passed to listen. The user
        // types it into a browser on the same network.
        val ip = "http://$address:8993"
        this.showLoadSirSuccess()
        viewBinding.tvIpAddress.text = "地址栏输入：$ip"
        viewBinding.tvIpAddress.append("\n书城：[::],详情页：[url],搜索：[key]")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stopping the server frees port 8993, so a later instance of this screen can listen on it
        // again.
        HttpServerHolder.stop()
    }

}
