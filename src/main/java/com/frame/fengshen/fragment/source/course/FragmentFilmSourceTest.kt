package com.frame.fengshen.fragment.source.course

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.android.billingclient.api.i0_2
import com.dorvilin.base.ext.launchBlock
import com.dorvilin.base.ext.tryLaunch
import com.dorvilin.base.utils.NetUtils
import com.dorvilin.ui.adapter.multi.MultiTypeAdapter
import com.frame.book.page.download.provider.TaggedCallback
import com.frame.fengshen.databinding.FengshenFragmentSourceTestBinding
import com.frame.plank.loadsir.ErrorConfig
import com.frame.plank.widget.ui.FragmentCommon
import com.brivotor.frame.data.entities.film.FilmSource
import com.brivotor.frame.data.getAppDb
import com.brivotor.frame.help.FilmSourceHelp
import com.kingja.loadsir.callback.Callback
import com.koushikdutta.async.AsyncServer
import com.koushikdutta.async.http.body.StringBody
import app.common.AppUtils
import app.util.JsonUtils
import app.util.ToastManager
import app.meltatro.FilmSourceHtmlHandler
import app.meltatro.JqueryScriptHandler
import app.util2.AppServices
import text.StringUtils
import app.AppHolder
import viewbinding.FragmentBindingLazy
import app.httpserver.BodyRequest
import app.httpserver.HttpRequest
import app.httpserver.HttpResponse
import app.httpserver.HttpResponseImpl
import app.httpserver.HttpServer
import app.httpserver.RequestHandler
import app.httpserver.RequestParams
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

    override fun onInitView() {
        super.onInitView()
        viewBinding.rvItems.adapter = adapter
        startServer()
    }

    override fun onInitEvent() {
        viewModel.logSink = { msg ->
            lifecycleScope.launchBlock {
                adapter.addAll(AppServices.parseStringList(msg))
            }
        }
    }

    override fun isShowTitleBar(): Boolean {
        return true
    }

    override fun isShowTitleBarBack(): Boolean {
        return true
    }

    fun respondOk(response: HttpResponse) {
        val res = response as HttpResponseImpl
        res.setContentType("application/json")
        res.send("{\"code\":200}")
    }

    override fun handle(request: HttpRequest?, response: HttpResponseImpl?) {
        try {
            var method = (request as RequestParams?)?.json?.getString("method")
            method = method ?: ""
            if(method.isEmpty()){
                return
            }
            if ("copy" == method) {
                val filmSource = viewModel.filmSource
                val source = kotlin.text.k_2.r(JsonUtils.toJson(filmSource).toString())
                response?.setContentType("application/json")
                response?.send(source)
                return
            }

            val data = request as BodyRequest?
            val b = (data?.body as StringBody).a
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
                        viewModel.testSearch(request, sourceText)
                        if (response != null) {
                            respondOk(response)
                        }
                    }
                }

                "import" -> {
                    lifecycleScope.tryLaunch {
                        importSource(sourceText)
                        if (response != null) {
                            respondOk(response)
                        }
                    }
                }

                "city" -> {
                    lifecycleScope.tryLaunch {
                        viewModel.testCity(sourceText)
                        if (response != null) {
                            respondOk(response)
                        }
                    }
                }
            }
        } catch (e: Throwable) {
            e.message?.let { ToastManager.getInstance().showToast(0, it) }
            if (response != null) {
                respondOk(response)
            }
        }
    }

    internal suspend fun importSource(sourceText: String) {
        var filmSource: FilmSource? = null
        try {
            filmSource = JsonUtils.parseAutoNull<FilmSource>(sourceText)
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
        filmSource.setSourceMainId()
        val filmSourceByMainId =
            getAppDb().filmSourceDao.getFilmSourceByMainId(filmSource.sourceMainId)
        if (filmSourceByMainId != null) {
            FilmSourceHelp.deleteSource(filmSourceByMainId)
        }
        filmSource.customOrder = getAppDb().filmSourceDao.getMinCustomOrder() - 1
        filmSource.setSelfBuildFromType()
        FilmSourceHelp.insertFilmSource(filmSource)
        ToastManager.getInstance().showToast(0, i0_2.d("1条视频源导入成功"))
    }

    override fun getRootView(): View {
        return viewBinding.root
    }

    override fun getBundleData(bundle: Bundle?) {
        if (bundle != null && bundle.containsKey("Source")) {
            lifecycleScope.tryLaunch {
                viewModel.filmSource = withContext(Dispatchers.IO) {
                    val sourcePath = bundle.getString("Source") ?: ""
                    val file: File = File(sourcePath)
                    if (file.exists()) {
                        val readString = AppServices.readText(file)
                        file.delete()
                        JsonUtils.parseAuto<FilmSource>(readString)
                    } else {
                        null
                    }
                }
            }
        }
    }


    internal fun startServer() {
        if (!NetUtils.isWifiConnected()) {
            val errorConfig = ErrorConfig(msg = "请先连接WiFi后重试")
            this.showLoadSirError(errorConfig)
            hideLoading()
            return
        }
        val server = HttpServer()
        val asyncServer = AsyncServer()
        val mContext = requireContext()
        StringUtils.server = server
        StringUtils.asyncServer = asyncServer
        StringUtils.callback = TaggedCallback(this, 0x02)
        server.addGetHandler("/jquery-1.7.2.min.js", JqueryScriptHandler(mContext))
        server.addGetHandler("/", FilmSourceHtmlHandler(mContext))
        server.addHandler("POST", "/source", this)
        server.callback = StringUtils.callback
        server.listen(asyncServer, 8993)
        val address = AppUtils.getIpAddress2(AppHolder.application)
        val ip = "http://$address:8993"
        this.showLoadSirSuccess()
        viewBinding.tvIpAddress.text = "地址栏输入：$ip"
        viewBinding.tvIpAddress.append("\n书城：[::],详情页：[url],搜索：[key]")
    }

    override fun onDestroy() {
        super.onDestroy()
        StringUtils.stopServer()
    }

}
