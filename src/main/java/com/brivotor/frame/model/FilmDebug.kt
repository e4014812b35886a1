package com.brivotor.frame.model

import com.brivotor.frame.data.entities.MeshFilm
import com.brivotor.frame.data.entities.film.FilmSource
import com.brivotor.frame.model.webFilm.WebFilm
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.coroutines.coroutineContext

/**
 * Debugger of one film source: runs search (or a detail URL, or "title::explore url"), film info
 * and the first episode's play URL, and reports each step to the callback.
 */
object FilmDebug {

    interface Callback {
        fun printLog(msg: String, state: FilmDebugState)
    }

    private var callback: Callback? = null

    // only lines of the source being debugged are reported
    @Volatile
    private var debugSource: String? = null

    private var startTime = System.currentTimeMillis()

    private var job: Job? = null

    private val timeFormat = SimpleDateFormat("[mm:ss.SSS]", Locale.getDefault())

    fun setCallback(callback: Callback?) {
        this.callback = callback
    }

    fun cancelDebug(destroy: Boolean = false) {
        job?.cancel()
        job = null
        if (destroy) {
            debugSource = null
            callback = null
        }
    }

    fun log(
        sourceUrl: String?,
        msg: String? = "",
        print: Boolean = true,
        state: FilmDebugState = FilmDebugState.Normal
    ) {
        val cb = callback ?: return
        if (!print || debugSource == null || sourceUrl != debugSource) return
        val text = if (state == FilmDebugState.Normal) {
            "${timeFormat.format(Date(System.currentTimeMillis() - startTime))} ${msg.orEmpty()}"
        } else {
            msg.orEmpty()
        }
        cb.printLog(text, state)
    }

    suspend fun startDebug(scope: CoroutineScope, filmSource: FilmSource, key: String) {
        cancelDebug()
        val src = filmSource.sourceUrl
        debugSource = src
        startTime = System.currentTimeMillis()
        job = coroutineContext[Job]
        try {
            val film: MeshFilm? = when {
                key.startsWith("http://", true) || key.startsWith("https://", true) -> {
                    log(src, "⇒开始访问详情页:$key")
                    MeshFilm().apply { filmUrl = key }
                }
                key.contains("::") -> {
                    val url = key.substringAfter("::")
                    log(src, "⇒开始访问发现页:$url")
                    WebFilm.exploreFilmAwait(scope, filmSource, url, 1).firstOrNull()
                }
                else -> {
                    log(src, "⇒开始搜索关键字:$key")
                    WebFilm.searchFilmAwait(scope, filmSource, key).firstOrNull()?.toMeshFilm()
                }
            }
            if (film == null) {
                log(src, "⇒未获取到影视")
                return
            }
            log(src, "︾开始解析详情页")
            WebFilm.getFilmInfoAwait(scope, filmSource, film)
            log(src, "︽详情页解析完成")
            val first = film.playList?.firstOrNull()?.list?.firstOrNull()
            if (first == null) {
                log(src, "≡没有播放地址")
                return
            }
            WebFilm.getPlayUrlAwait(scope, filmSource, film, first.url ?: "")
            log(src, "︽播放地址解析完成")
        } catch (e: Exception) {
            log(src, "⇒${e.localizedMessage}")
            throw e
        } finally {
            // a finished run leaves nothing for cancelDebug to stop
            job = null
        }
    }
}
