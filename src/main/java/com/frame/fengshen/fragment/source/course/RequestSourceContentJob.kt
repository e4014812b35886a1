package com.frame.fengshen.fragment.source.course

import androidx.lifecycle.lifecycleScope
import com.dorvilin.base.ext.mainScope
import com.google.gson.reflect.TypeToken
import com.brivotor.frame.data.entities.film.FilmSource
import server.HttpRequest
import server.HttpResponse
import server.HttpServer
import text.StringUtils
import app.util.JsonUtils
import app.util.ToastManager

/**
 * Replies OK to the HTTP caller before parsing, so the client gets its answer even when parsing or
 * the search later fails.
 */
class RequestSourceContentJob(private val response: HttpResponse?, private val test: FragmentFilmSourceTest, private val request: HttpRequest, private val sourceContent: String) {
    fun run() {
        response?.let { test.respondOk(it) }
        // Casts unchecked; a request of any other type throws ClassCastException here.
        val data = (request as HttpServer.Connection.RequestParams).getQuery()
        val key: String = data?.getString("key") ?: ""
        val bookSource = sourceContent
        // Parsing, toasts and the view model update run on the main scope of the fragment's
        // lifecycle, so they stop if that lifecycle ends.
        test.lifecycleScope.mainScope {
            var source: FilmSource? = null
            try {
                JsonUtils.ensureInitialized()
                source = JsonUtils.gson.fromJson(bookSource, object : TypeToken<FilmSource?>() {}.type)
            } catch (throwable: Throwable) {
                throwable.printStackTrace()
            }
            // Bad JSON and a JSON null both end here with one toast.
            if (source == null) {
                ToastManager.getInstance().showToast(bottom = 0, msg = "数据解析错误")
                return@mainScope
            }
            // A missing "key" query parameter becomes "" and is rejected after parsing.
            if (StringUtils.isEmpty(key)) {
                ToastManager.getInstance().showToast(bottom = 0, msg = "输入搜索关键字")
                return@mainScope
            }
            test.viewModel.source = source
            test.viewModel.request(key, {
                test.adapter.value.refresh(emptyList())
            }, {
                ToastManager.getInstance().showToast(bottom = 0, msg = "搜索失败")
            })
        }
    }
}
