/*
 * Parses JSON text into a FilmSource, stores it on the test fragment's view model, and starts a
 * debug run keyed by "::" plus the url of the first explore kind. A parse failure or an empty url
 * each show a toast and stop the run. The start call gets two callbacks: one clears the adapter
 * and the other shows a toast.
 */
package com.frame.fengshen.fragment.source.course

import com.google.gson.reflect.TypeToken
import com.brivotor.frame.data.entities.IExploreKind
import com.brivotor.frame.data.entities.film.FilmSource
import text.StringUtils
import app.util.JsonUtils
import app.util.ToastManager

class LoadCitySourceJob(private val content: String, private val test: FragmentFilmSourceTest) {
    fun run() {
        var source: FilmSource? = null
        try {
            JsonUtils.ensureGson()
            source = JsonUtils.gson.fromJson(content, object : TypeToken<FilmSource?>() {}.type)
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        }
        if (source == null) {
            ToastManager.getInstance().showToast(0, "数据解析错误")
            return
        }
        source.setSourceMainId()
        test.viewModel.filmSource = source
        val c = ArrayList<List<IExploreKind>>()
        test.viewModel.filmSource?.exploreKinds?.forEach {
            val kinds = ArrayList<IExploreKind>()
            kinds.addAll(it)
            c.add(kinds)
        }
        // Only the first kind of the first group is used. An empty outer or inner list gives null
        // here.
        var url: String? = if (c.isNotEmpty()) (if (c.first().isNotEmpty()) c.first().firstOrNull()?.url else null) else null
        if (StringUtils.isEmpty(url)) {
            ToastManager.getInstance().showToast(0, "分类为空或url为空")
            return
        }
        test.viewModel.startDebug("::$url", {
            test.adapter.refresh(emptyList())
        }, {
            ToastManager.getInstance().showToast(0, "搜索失败")
        })
    }
}
