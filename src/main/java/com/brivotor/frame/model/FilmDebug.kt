/*
 * Runs one film source through a StepLogger run. The key picks the first film, and the info step
 * reads it. The first episode of the first play list then goes to the play URL step. Lines reach
 * the callback only while this source is the one being debugged.
 */
package com.brivotor.frame.model

import com.brivotor.frame.data.entities.MeshFilm
import com.brivotor.frame.data.entities.film.FilmSource
import com.brivotor.frame.model.webFilm.WebFilm
import kotlinx.coroutines.CoroutineScope

/**
 * Debugger of one film source: runs search (or a detail URL, or "title::explore url"), film info
 * and the first episode's play URL, and reports each step to the callback.
 */
object FilmDebug : StepLogger<FilmDebugState>(FilmDebugState.Normal) {

    interface Callback {
        fun printLog(msg: String, state: FilmDebugState)
    }

    fun setCallback(callback: Callback?) = setPrinter(callback?.let { it::printLog })

    suspend fun startDebug(scope: CoroutineScope, filmSource: FilmSource, key: String) {
        val src = filmSource.sourceUrl
        debugRun(src) {
            val film: MeshFilm? = when {
                // The URL test comes first, so a URL containing '::' is still opened as a detail
                // page; the scheme check ignores case.
                key.startsWith("http://", true) || key.startsWith("https://", true) -> {
                    log(src, "⇒开始访问详情页:$key")
                    MeshFilm().apply { filmUrl = key }
                }
                key.contains("::") -> {
                    // Everything after the first '::' is the explore URL, and the part before it
                    // is not used.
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
                return@debugRun
            }
            log(src, "︾开始解析详情页")
            WebFilm.getFilmInfoAwait(scope, filmSource, film)
            log(src, "︽详情页解析完成")
            // The play list is read only after the info step, and an empty list at either level
            // ends the run.
            val first = film.playList?.firstOrNull()?.list?.firstOrNull()
            if (first == null) {
                log(src, "≡没有播放地址")
                return@debugRun
            }
            WebFilm.getPlayUrlAwait(scope, filmSource, film, first.url ?: "")
            log(src, "︽播放地址解析完成")
        }
    }
}
