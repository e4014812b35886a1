/*
 * Answers the HTTP request with OK if a response was given. It then reads the "key" query
 * parameter and, inside mainScope on the fragment's lifecycleScope, parses sourceContent as a
 * FilmSource and starts a debug search with that key. Unparseable content or an empty key each
 * show a toast and end the block before the view model is changed.
 */
package com.frame.fengshen.fragment.source.course

import androidx.lifecycle.lifecycleScope
import com.dorvilin.base.ext.mainScope
import com.google.gson.reflect.TypeToken
import com.brivotor.frame.data.entities.film.FilmSource
import httpserver.HttpRequest
import httpserver.HttpResponse
import text.StringUtils
import app.util.JsonUtils
import app.util.ToastManager

class RequestSourceContentJob(private val response: HttpResponse?, private val test: FragmentFilmSourceTest, private val request: HttpRequest, private val sourceContent: String) {
    fun run() {
        // OK is sent before any parsing, so the client gets it even when the parse or the key
        // check later fails.
        response?.let { test.respondOk(it) }
        val data = request.query
        val key: String = data?.getString("key") ?: ""
        val bookSource = sourceContent
        test.lifecycleScope.mainScope {
            var source: FilmSource? = null
            try {
                JsonUtils.ensureGson()
                source = JsonUtils.gson.fromJson(bookSource, object : TypeToken<FilmSource?>() {}.type)
            } catch (throwable: Throwable) {
                throwable.printStackTrace()
            }
            if (source == null) {
                ToastManager.getInstance().showToast(0, "数据解析错误")
                return@mainScope
            }
            if (StringUtils.isEmpty(key)) {
                ToastManager.getInstance().showToast(0, "输入搜索关键字")
                return@mainScope
            }
            test.viewModel.filmSource = source
            test.viewModel.startDebug(key, {
                test.adapter.refresh(emptyList())
            }, {
                ToastManager.getInstance().showToast(0, "搜索失败")
            })
        }
    }
}
