/*
 * Parses a fetched detail page into a MeshFilm. analyzeFilmInfo checks the body and builds a
 * FilmAnalyzeRule bound to the film, the source, the body, the base URL and the redirect URL, then
 * hands it to analyzeFilmInfoAwait. That method reads the name, cover, cast, director, kind, year,
 * update time, intro and play lists in a fixed order and writes each one into the film in place.
 * The one analyzeRule is shared, and each setContent call changes what every later rule reads.
 * Cancellation is checked between fields, and each field after the name catches and logs its own
 * error so that the remaining fields still run.
 */
package com.brivotor.frame.model.webFilm

import com.brivotor.frame.data.entities.MeshFilm
import com.brivotor.frame.data.entities.film.FilmAnalyzeRule
import com.brivotor.frame.data.entities.film.FilmSource
import com.brivotor.frame.model.FilmDebug
import com.brivotor.frame.model.FilmDebugState
import com.brivotor.frame.utils.NetworkUtils
import com.brivotor.frame.utils.SearchBookException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive

/**
 * 解析电影信息
 */
object FilmInfo {

    fun analyzeFilmInfo(
        scope: CoroutineScope,
        filmSource: FilmSource,
        film: MeshFilm,
        redirectUrl: String,
        baseUrl: String,
        body: String?
    ) {
        // A null body stops everything with SearchBookException before any logging or parsing.
        body ?: throw SearchBookException("failed")
        FilmDebug.log(filmSource.sourceUrl, "≡获取成功:${baseUrl}")

        FilmDebug.log(filmSource.sourceUrl, body, state = FilmDebugState.BookSrcInfo)

        val analyzeRule = FilmAnalyzeRule(film, filmSource)
        // The content must be set here because analyzeFilmInfoAwait reads every field from it.
        analyzeRule.setContent(body).setBaseUrl(baseUrl)
        analyzeRule.setRedirectUrl(redirectUrl)
        analyzeFilmInfoAwait(scope, film, analyzeRule, filmSource, baseUrl)
    }

    /**
     * Returns nothing and mutates film directly; errors from the init rule or the name rule
     * propagate to the caller.
     */
    fun analyzeFilmInfoAwait(
        scope: CoroutineScope,
        film: MeshFilm,
        analyzeRule: FilmAnalyzeRule,
        filmSource: FilmSource,
        baseUrl: String
    ) {

        val detailRule = filmSource.detailRule
        val init = detailRule.init
        if (!init.isNullOrBlank()) {
            // ensureActive throws if the scope has been cancelled, so a cancelled job stops before
            // the next field is read.
            scope.coroutineContext.ensureActive()
            FilmDebug.log(filmSource.sourceUrl, "≡执行详情页初始化规则")
            // Replaces the whole body with the element that init selects, so every later rule runs
            // against that element.
            analyzeRule.setContent(analyzeRule.getElement(init))
        }
        //获取电影名
        scope.coroutineContext.ensureActive()
        FilmDebug.log(filmSource.sourceUrl, "┌获取电影名")
        // There is no try here, unlike the fields below, so a failing name rule aborts the rest of
        // the parse.
        film.name = analyzeRule.getString(detailRule.name)
        FilmDebug.log(filmSource.sourceUrl, "└${film.name}")
        //获取封面
        scope.coroutineContext.ensureActive()
        FilmDebug.log(filmSource.sourceUrl, "┌获取封面")
        try {
            analyzeRule.getString(detailRule.coverUrl).run {
                // An empty cover result leaves film.coverUrl unchanged; otherwise the value goes
                // through NetworkUtils.getAbsoluteURL with baseUrl.
                if (this.isNotEmpty()) {
                    film.coverUrl = NetworkUtils.getAbsoluteURL(baseUrl, this)
                }
            }
            FilmDebug.log(filmSource.sourceUrl, "└" + film.coverUrl)
        } catch (e: Exception) {
            FilmDebug.log(filmSource.sourceUrl, "└${e.localizedMessage}")
        }
        //获取主演
        scope.coroutineContext.ensureActive()
        FilmDebug.log(filmSource.sourceUrl, "┌获取主演")
        try {
            // The starring result is assigned even when it is empty, which overwrites any earlier
            // value; the fields below do the same.
            film.starring = analyzeRule.getString(detailRule.starring)
            FilmDebug.log(filmSource.sourceUrl, "└" + film.starring)
        } catch (e: Exception) {
            FilmDebug.log(filmSource.sourceUrl, "└${e.localizedMessage}")
        }
        //获取演员
        scope.coroutineContext.ensureActive()
        FilmDebug.log(filmSource.sourceUrl, "┌获取演员")
        try {
            film.actor = analyzeRule.getString(detailRule.actor)
            FilmDebug.log(filmSource.sourceUrl, "└" + film.actor)
        } catch (e: Exception) {
            FilmDebug.log(filmSource.sourceUrl, "└${e.localizedMessage}")
        }
        //获取导演
        scope.coroutineContext.ensureActive()
        FilmDebug.log(filmSource.sourceUrl, "┌获取导演")
        try {
            film.director = analyzeRule.getString(detailRule.director)
            FilmDebug.log(filmSource.sourceUrl, "└" + film.director)
        } catch (e: Exception) {
            FilmDebug.log(filmSource.sourceUrl, "└${e.localizedMessage}")
        }
        //获取类型
        scope.coroutineContext.ensureActive()
        FilmDebug.log(filmSource.sourceUrl, "┌获取类型")
        try {
            film.kind = analyzeRule.getString(detailRule.kind)
            FilmDebug.log(filmSource.sourceUrl, "└" + film.kind)
        } catch (e: Exception) {
            FilmDebug.log(filmSource.sourceUrl, "└${e.localizedMessage}")
        }
        //获取年份
        scope.coroutineContext.ensureActive()
        FilmDebug.log(filmSource.sourceUrl, "┌获取年份")
        try {
            film.year = analyzeRule.getString(detailRule.year)
            FilmDebug.log(filmSource.sourceUrl, "└" + film.year)
        } catch (e: Exception) {
            FilmDebug.log(filmSource.sourceUrl, "└${e.localizedMessage}")
        }
        //获取更新日期
        scope.coroutineContext.ensureActive()
        FilmDebug.log(filmSource.sourceUrl, "┌获取更新日期")
        try {
            film.updateTime = analyzeRule.getString(detailRule.updateTime)
            FilmDebug.log(filmSource.sourceUrl, "└" + film.updateTime)
        } catch (e: Exception) {
            FilmDebug.log(filmSource.sourceUrl, "└${e.localizedMessage}")
        }
        //获取简介
        scope.coroutineContext.ensureActive()
        FilmDebug.log(filmSource.sourceUrl, "┌获取简介")
        try {
            film.intro = analyzeRule.getString(detailRule.intro)
            FilmDebug.log(filmSource.sourceUrl, "└" + film.intro)
        } catch (e: Exception) {
            FilmDebug.log(filmSource.sourceUrl, "└${e.localizedMessage}")
        }
        //获取播放列表
        scope.coroutineContext.ensureActive()
        FilmDebug.log(filmSource.sourceUrl, "┌获取播放列表")
        try {
            // A null playList rule is passed as "". film.playList is set only when at least one
            // element comes back, so an empty result keeps any earlier list.
            analyzeRule.getElements(detailRule.playList ?: "").apply {
                if (isNotEmpty()) {
                    val playLists = arrayListOf<MeshFilm.PlayList>()
                    // The title rule is split once and reused for every play-list element.
                    val titleAnalyze = analyzeRule.splitSourceRule("title")
                    this.forEachIndexed { _, playListElement ->
                        //切换规则
                        scope.coroutineContext.ensureActive()
                        // Resets the content to this play-list element, which undoes the inner
                        // loop below having moved it onto the last entry of the previous element.
                        analyzeRule.setContent(playListElement)
                        //初始化 list
                        val playList = MeshFilm.PlayList(
                            analyzeRule.getString(titleAnalyze)
                        )
                        val playDetails = arrayListOf<MeshFilm.PlayDetail>()
                        // Each entry matched by "$..list[*]" becomes the content in turn, so the
                        // plain "name" and "url" keys are read relative to that entry.
                        analyzeRule.getElements("$..list[*]").forEachIndexed { _, element ->
                            analyzeRule.setContent(element)
                            playDetails.add(MeshFilm.PlayDetail(analyzeRule.getString("name"), analyzeRule.getString("url")))
                        }
                        playList.list = playDetails
                        playLists.add(playList)
                    }
                    // Assigned only after every element is processed, so an exception partway
                    // through leaves film.playList as it was before.
                    film.playList = playLists
                }
            }
            // Logs whatever film.playList holds, which may be a list from before this call if none
            // was parsed.
            film.playList?.forEach { item ->
                FilmDebug.log(filmSource.sourceUrl, "\uD83D\uDC49\uD83C\uDFFB\uD83D\uDC49\uD83C\uDFFB\uD83D\uDC49\uD83C\uDFFB标题(${item.list?.size})：[${item.title}]")
                item.list?.forEach { playDetail ->
                    FilmDebug.log(filmSource.sourceUrl, "--名称(${item.title})：[${playDetail.name}]")
                    FilmDebug.log(filmSource.sourceUrl, "--播放地址(${item.title})：[${playDetail.url}]")
                }
            }
            // Prints "null" when film.playList was never set.
            FilmDebug.log(filmSource.sourceUrl, "└获取数量${film.playList?.size}")
        } catch (e: Exception) {
            FilmDebug.log(filmSource.sourceUrl, "└${e.localizedMessage}")
        }
    }
}
