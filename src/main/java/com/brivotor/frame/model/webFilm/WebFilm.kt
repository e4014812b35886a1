/*
 * Runs the network side of a film source: it builds search, explore, detail and play requests and
 * turns the responses into film objects. Each public entry point wraps its suspend counterpart in
 * a ScopedJob on the given context, which is Dispatchers.IO by default. Every suspend path builds
 * a FilmAnalyzeUrl from the source and a film object, fetches the body, and hands body and final
 * URL to FilmList or FilmInfo for rule parsing. The detail and play paths write into the MeshFilm
 * passed in rather than building a new one.
 */
package com.brivotor.frame.model.webFilm

import textutil.hasText
import coroutine.CoroutineUtils
import com.dorvilin.base.ext.ScopedJob
import com.brivotor.frame.data.entities.MeshFilm
import com.brivotor.frame.data.entities.SearchFilm
import com.brivotor.frame.data.entities.film.FilmAnalyzeRule
import com.brivotor.frame.data.entities.film.FilmAnalyzeUrl
import com.brivotor.frame.data.entities.film.FilmSource
import com.brivotor.frame.model.FilmDebug
import com.brivotor.frame.utils.NetworkUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.CoroutineContext

/**
 * 影视网页解析
 */
object WebFilm {

    /**
     * 搜索
     */
    fun searchFilm(
        scope: CoroutineScope,
        filmSource: FilmSource,
        key: String,
        page: Int? = 1,
        context: CoroutineContext = Dispatchers.IO
    ) = ScopedJob.Factory.create(scope, context) {
        // The job's result is whatever searchFilmAwait returns; the scope is passed on so the
        // parsers can use it too.
        searchFilmAwait(scope, filmSource, key, page)
    }

    /**
     * 解析搜索url，然后使用搜索规则解析搜索结果列表
     */
    suspend fun searchFilmAwait(
        scope: CoroutineScope,
        source: FilmSource,
        key: String,
        page: Int? = 1
    ): List<SearchFilm> {
        // The template film carries the source id and ordering, and is given to both the URL
        // analyzer and the list parser as their working film.
        val baseFilm = SearchFilm(sourceMainId = source.sourceMainId).apply {
            customOrder = source.customOrder
        }
        // A source with no search URL gives an empty list without making any request.
        val searchUrl = source.searchUrl ?: return arrayListOf()
        val analyzeUrl = FilmAnalyzeUrl(
            mBaseUrl = searchUrl,
            key = key,
            page = page,
            baseUrl = source.miSourceUrl,
            filmSource = source,
            filmMfs = baseFilm,
            headerMapF = source.getHeaderMap(true)
        )
        // res.url is passed to the parser below rather than searchUrl, so links are parsed against
        // the URL the response reports.
        val res = analyzeUrl.getStrResponseAwait()

        return FilmList.analyzeSearchFilmList(
            scope,
            source,
            baseFilm,
            analyzeUrl,
            res.url,
            res.body
        ).filter {
            // Entries missing either a name or a detail URL are dropped before conversion.
            it.name.hasText() && it.filmUrl.hasText()
        }.map {
            // Each converted result is stamped again with the source, its id and its order,
            // whatever the parser set.
            it.toSearchFilm().apply {
                filmSource = source
                sourceMainId = source.sourceMainId
                customOrder = source.customOrder
            }
        }
    }


    /**
     * 发现影视
     */
    fun exploreFilm(
        scope: CoroutineScope,
        filmSource: FilmSource,
        url: String,
        page: Int? = 1,
        context: CoroutineContext = Dispatchers.IO
    ): ScopedJob<List<MeshFilm>> = ScopedJob.Factory.create(scope, context) {
        exploreFilmAwait(scope, filmSource, url, page)
    }

    /**
     * 解析发现url，然后使用发现规则解析发现结果列表
     */
    suspend fun exploreFilmAwait(
        scope: CoroutineScope,
        source: FilmSource,
        url: String,
        page: Int? = 1
    ): ArrayList<MeshFilm> {
        // Unlike search, there is no key here, and the base URL is sourceUrl rather than
        // miSourceUrl.
        val baseFilm = MeshFilm()
        val analyzeUrl = FilmAnalyzeUrl(
            mBaseUrl = url,
            baseUrl = source.sourceUrl,
            filmSource = source,
            filmMfs = baseFilm,
            headerMapF = source.getHeaderMap(true),
            page = page
        )
        val res = analyzeUrl.getStrResponseAwait()
        return FilmList.analyzeFilmList(
            scope, source, baseFilm, analyzeUrl, res.url, res.body
        ).filterTo(ArrayList()) {
            // Only a name is required here, so entries without a detail URL are kept.
            it.name.hasText()
        }
    }


    /**
     * 获取影视信息
     */
    fun getFilmInfo(
        scope: CoroutineScope,
        filmSource: FilmSource,
        film: MeshFilm,
        context: CoroutineContext = Dispatchers.IO
    ): ScopedJob<MeshFilm> {
        return ScopedJob.Factory.create(scope, context) {
            getFilmInfoAwait(scope, filmSource, film)
        }
    }

    /**
     * 获取影视信息
     */
    suspend fun getFilmInfoAwait(
        scope: CoroutineScope,
        source: FilmSource,
        film: MeshFilm,
        canReName: Boolean = false
    ): MeshFilm {
        val infoHtml = film.infoHtml
        // When the film already holds detail HTML, it is parsed directly with no request;
        // otherwise the page at filmUrl is fetched first.
        if (infoHtml.isNullOrEmpty()) {
            val analyzeUrl = FilmAnalyzeUrl(
                mBaseUrl = film.filmUrl,
                baseUrl = source.sourceUrl,
                filmSource = source,
                filmMfs = film,
                canReName = canReName,
                headerMapF = source.getHeaderMap(true)
            )
            val res = analyzeUrl.getStrResponseAwait()
            FilmInfo.analyzeFilmInfo(
                scope,
                source,
                film,
                film.filmUrl,
                source.sourceUrl,
                res.body
            )
        } else {
            FilmInfo.analyzeFilmInfo(
                scope, source, film, film.filmUrl, source.sourceUrl, film.infoHtml
            )
        }
        // The same film instance is returned, filled in place by analyzeFilmInfo.
        return film
    }

    /**
     * 获取播放真实地址
     */
    fun getPlayUrl(
        scope: CoroutineScope,
        filmSource: FilmSource,
        film: MeshFilm,
        playUrl: String,
        context: CoroutineContext = Dispatchers.IO
    ): ScopedJob<String> {
        return ScopedJob.Factory.create(scope, context) {
            getPlayUrlAwait(scope, filmSource, film, playUrl)
        }
    }

    suspend fun getPlayUrlAwait(
        scope: CoroutineScope,
        source: FilmSource,
        film: MeshFilm,
        playUrl: String
    ): String {
        val analyzeUrl = FilmAnalyzeUrl(
            mBaseUrl = playUrl,
            baseUrl = source.sourceUrl,
            filmSource = source,
            filmMfs = film,
            headerMapF = source.getHeaderMap(true)
        )
        FilmDebug.log(source.sourceUrl, "┌获取播放地址")
        FilmDebug.log(source.sourceUrl, "-$playUrl")
        //更新真实的播放地址
        try {
            val webMfs = source.detailRule.webJs
            // The source's webJs and its playUrl rule go into the request itself, so the fetch
            // step can already yield the final address.
            val res = analyzeUrl.getStrResponseAwait(
                webJs = webMfs,
                mfsRule = source.detailRule.playUrl
            )
            // When filterWebUrl is set after the fetch, the body is taken as the play address with
            // no rule parsing.
            if (analyzeUrl.filterWebUrl) {
                film.playUrl = res.body
            } else {
                val analyzeRule = FilmAnalyzeRule(film, source).setContent(res.body, film.filmUrl)
                analyzeRule.setRedirectUrl(film.filmUrl)
                // An empty rule result leaves film.playUrl as it was; a non-empty one is resolved
                // against sourceUrl, so a relative path becomes absolute.
                analyzeRule.getString(source.detailRule.playUrl).let { url ->
                    if (url.isNotEmpty()) {
                        film.playUrl = NetworkUtils.getAbsoluteURL(source.sourceUrl, url)
                    }
                }
            }
            FilmDebug.log(source.sourceUrl, "└${film.playUrl}")
        } catch (e: Exception) {
            // Failures are only logged, so the caller gets the previous playUrl or an empty
            // string. Catching Exception also catches a CancellationException.
            FilmDebug.log(source.sourceUrl, "└${e.localizedMessage}")
        }
        // This check on the scope runs after the try, because the catch above does not pass
        // exceptions on.
        CoroutineUtils.ensureActive(scope)
        // A null play address is returned as an empty string.
        return film.playUrl ?: ""
    }

}
