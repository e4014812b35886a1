/*
 * Turns a fetched page body into a list of MeshFilm results, driven either by a source's explore
 * rules (analyzeFilmList) or by its search rules (analyzeSearchFilmList). Both entry points load
 * the body into one FilmAnalyzeRule and select list elements with the list rule. Each element goes
 * to getSearchItem, which reuses that same analyzer. When no elements match, the whole page is
 * parsed once as a detail page through getInfoItem and FilmInfo. Cancellation of the given
 * CoroutineScope is checked between steps, so a cancelled scope ends parsing with an exception and
 * no partial list is returned.
 */
package com.brivotor.frame.model.webFilm

import com.brivotor.frame.data.entities.MeshFilm
import com.brivotor.frame.data.entities.SearchFilm
import com.brivotor.frame.data.entities.film.FilmAnalyzeRule
import com.brivotor.frame.data.entities.film.FilmAnalyzeUrl
import com.brivotor.frame.data.entities.film.FilmSource
import com.brivotor.frame.model.FilmDebug
import com.brivotor.frame.model.FilmDebugState
import com.brivotor.frame.utils.NetworkUtils
import com.brivotor.frame.utils.SearchBookException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive

/**
 * Holds no fields, so every call builds its own FilmAnalyzeRule and result list.
 */
object FilmList {

    /**
     * Parses with filmSource.exploreRule, and each of the ten field rules is split once before the
     * element loop instead of once per element.
     */
    @Throws(Exception::class)
    fun analyzeFilmList(
        scope: CoroutineScope,
        filmSource: FilmSource,
        variableFilm: MeshFilm,
        analyzeUrl: FilmAnalyzeUrl,
        baseUrl: String,
        body: String?
    ): ArrayList<MeshFilm> {
        // A null body means the fetch gave nothing, and it becomes a SearchBookException naming
        // the rule URL before any parsing or logging.
        body ?: throw SearchBookException("访问网站失败:${analyzeUrl.ruleUrl}")
        val filmList = ArrayList<MeshFilm>()
        var reverse = false
        FilmDebug.log(filmSource.sourceUrl, "≡获取成功:${analyzeUrl.ruleUrl}")
        FilmDebug.log(
            filmSource.sourceUrl, body, state = FilmDebugState.SearchSrcInfo
        )
        // The analyzer is tied to variableFilm and the source, with the body as its content;
        // baseUrl is used as both base and redirect URL.
        val analyzeRule = FilmAnalyzeRule(variableFilm, filmSource)
        analyzeRule.setContent(body).setBaseUrl(baseUrl)
        analyzeRule.setRedirectUrl(baseUrl)
        val exploreRule = filmSource.exploreRule
        // A missing list rule is treated as an empty rule rather than null.
        var filmListRule = exploreRule.filmList ?: ""
        // A leading "-" asks for the list to be reversed and a following "+" is only stripped, so
        // "-+div.item" becomes "div.item" with reverse set. The order of the checks matters,
        // because "+-div.item" keeps its "-" in the rule.
        if (filmListRule.startsWith("-")) {
            reverse = true
            filmListRule = filmListRule.substring(1)
        }
        if (filmListRule.startsWith("+")) {
            filmListRule = filmListRule.substring(1)
        }
        FilmDebug.log(filmSource.sourceUrl, "┌获取影视列表")
        val collections = analyzeRule.getElements(filmListRule)
        // Throws if the scope was cancelled while elements were being selected, so no items are
        // built after cancellation.
        scope.ensureActive()
        // With nothing selected, the page is taken as a single film's detail page, which yields at
        // most one result.
        if (collections.isEmpty()) {
            //列表为空,按详情页解析
            FilmDebug.log(filmSource.sourceUrl, "└列表为空,按详情页解析")
            getInfoItem(
                scope, filmSource, analyzeRule, analyzeUrl, baseUrl, body, variableFilm.variable
            )?.let {
                it.infoHtml = body
                filmList.add(it)
            }
        } else {
            val nameRule = analyzeRule.splitSourceRule(exploreRule.name)
            val coverUrlRule = analyzeRule.splitSourceRule(exploreRule.coverUrl)
            val starringRule = analyzeRule.splitSourceRule(exploreRule.starring)
            val actorRule = analyzeRule.splitSourceRule(exploreRule.actor)
            val directorRule = analyzeRule.splitSourceRule(exploreRule.director)
            val kindRule = analyzeRule.splitSourceRule(exploreRule.kind)
            val yearRule = analyzeRule.splitSourceRule(exploreRule.year)
            val updateTimeRule = analyzeRule.splitSourceRule(exploreRule.updateTime)
            val introRule = analyzeRule.splitSourceRule(exploreRule.intro)
            val filmUrlRule = analyzeRule.splitSourceRule(exploreRule.filmUrl)
            FilmDebug.log(filmSource.sourceUrl, "└列表大小:${collections.size}")
            // Only the first element (index 0) passes log = true, so debug output shows
            // field-by-field detail for one item and not for every row.
            collections.forEachIndexed { index, item ->
                getSearchItem(
                    scope,
                    filmSource,
                    analyzeRule,
                    item,
                    baseUrl,
                    variableFilm.variable,
                    index == 0,
                    nameRule,
                    coverUrlRule,
                    starringRule,
                    actorRule,
                    directorRule,
                    kindRule,
                    yearRule,
                    updateTimeRule,
                    introRule,
                    filmUrlRule
                )?.let {
                    // This match happens when the item's link points at the fetched page itself,
                    // including when getSearchItem fell back to baseUrl. The body already in hand
                    // is then attached as the item's detail HTML.
                    if (baseUrl == it.filmUrl) {
                        it.infoHtml = body
                    }
                    filmList.add(it)
                }
            }
            // Reversal is applied only to the list branch after all items are collected; the
            // detail-page fallback is never reversed.
            if (reverse) {
                filmList.reverse()
            }
        }
        return filmList
    }

    /**
     * Follows the same flow as analyzeFilmList but uses filmSource.searchRule and binds the
     * analyzer to a SearchFilm. Only the name, cover, intro and URL rules are read.
     */
    @Throws(Exception::class)
    fun analyzeSearchFilmList(
        scope: CoroutineScope,
        filmSource: FilmSource,
        variableFilm: SearchFilm,
        analyzeUrl: FilmAnalyzeUrl,
        baseUrl: String,
        body: String?
    ): ArrayList<MeshFilm> {
        body ?: throw SearchBookException("访问网站失败:${analyzeUrl.ruleUrl}")
        val filmList = ArrayList<MeshFilm>()
        var reverse = false
        FilmDebug.log(filmSource.sourceUrl, "≡获取成功:${analyzeUrl.ruleUrl}")
        FilmDebug.log(
            filmSource.sourceUrl, body, state = FilmDebugState.SearchSrcInfo
        )
        val analyzeRule = FilmAnalyzeRule(variableFilm, filmSource)
        analyzeRule.setContent(body).setBaseUrl(baseUrl)
        analyzeRule.setRedirectUrl(baseUrl)
        val searchRule = filmSource.searchRule
        var filmListRule = searchRule.filmList ?: ""
        if (filmListRule.startsWith("-")) {
            reverse = true
            filmListRule = filmListRule.substring(1)
        }
        if (filmListRule.startsWith("+")) {
            filmListRule = filmListRule.substring(1)
        }
        FilmDebug.log(filmSource.sourceUrl, "┌获取影视列表")
        val collections = analyzeRule.getElements(filmListRule)
        scope.ensureActive()
        if (collections.isEmpty()) {
            //列表为空,按详情页解析
            FilmDebug.log(filmSource.sourceUrl, "└列表为空,按详情页解析")
            getInfoItem(
                scope, filmSource, analyzeRule, analyzeUrl, baseUrl, body, variableFilm.variable
            )?.let {
                it.infoHtml = body
                filmList.add(it)
            }
        } else {
            val nameRule = analyzeRule.splitSourceRule(searchRule.name)
            val coverUrlRule = analyzeRule.splitSourceRule(searchRule.coverUrl)
            val introRule = analyzeRule.splitSourceRule(searchRule.intro)
            val filmUrlRule = analyzeRule.splitSourceRule(searchRule.filmUrl)
            FilmDebug.log(filmSource.sourceUrl, "└列表大小:${collections.size}")
            collections.forEachIndexed { index, item ->
                getSearchItem(
                    scope,
                    filmSource,
                    analyzeRule,
                    item,
                    baseUrl,
                    variableFilm.variable,
                    index == 0,
                    nameRule,
                    coverUrlRule,
                    emptyList(),
                    emptyList(),
                    emptyList(),
                    emptyList(),
                    emptyList(),
                    emptyList(),
                    introRule,
                    filmUrlRule
                )?.let {
                    if (baseUrl == it.filmUrl) {
                        it.infoHtml = body
                    }
                    filmList.add(it)
                }
            }
            if (reverse) {
                filmList.reverse()
            }
        }
        return filmList
    }


    /**
     * Builds one MeshFilm whose filmUrl is the rule URL and delegates all field parsing to
     * FilmInfo.analyzeFilmInfo. baseUrl is passed there for both URL arguments. A blank name after
     * parsing yields null, so the caller adds nothing.
     */
    private fun getInfoItem(
        scope: CoroutineScope,
        filmSource: FilmSource,
        analyzeRule: FilmAnalyzeRule,
        analyzeUrl: FilmAnalyzeUrl,
        baseUrl: String,
        body: String,
        variable: String?
    ): MeshFilm? {
        val item = MeshFilm(variable = variable)
        item.filmUrl = analyzeUrl.ruleUrl
        // Points the shared analyzer at the new item before detail parsing runs.
        analyzeRule.film = item
        FilmInfo.analyzeFilmInfo(
            scope, filmSource, item, baseUrl, baseUrl, body
        )
        return if (item.name.isNotBlank()) {
            item
        } else null
    }



    /**
     * Builds one result from one selected element, reusing the caller's analyzer. Because film and
     * content are reassigned on each call, elements must be processed one at a time, and after the
     * loop the analyzer holds the last element rather than the page. Returns null when the name
     * rule yields an empty string.
     */
    private fun getSearchItem(
        scope: CoroutineScope,
        filmSource: FilmSource,
        analyzeRule: FilmAnalyzeRule,
        item: Any,
        baseUrl: String,
        variable: String?,
        log: Boolean,
        nameRule: List<FilmAnalyzeRule.SourceRule>,
        coverUrlRule: List<FilmAnalyzeRule.SourceRule>,
        starringRule: List<FilmAnalyzeRule.SourceRule>,
        actorRule: List<FilmAnalyzeRule.SourceRule>,
        directorRule: List<FilmAnalyzeRule.SourceRule>,
        kindRule: List<FilmAnalyzeRule.SourceRule>,
        yearRule: List<FilmAnalyzeRule.SourceRule>,
        updateTimeRule: List<FilmAnalyzeRule.SourceRule>,
        introRule: List<FilmAnalyzeRule.SourceRule>,
        filmUrlRule: List<FilmAnalyzeRule.SourceRule>
    ): MeshFilm? {
        val searchResult = MeshFilm(variable = variable)
        // Name comes first because every other field is parsed only when it is non-empty.
        analyzeRule.film = searchResult
        analyzeRule.setContent(item)
        scope.ensureActive()
        FilmDebug.log(filmSource.sourceUrl, "┌获取电影名", log)
        searchResult.name = analyzeRule.getString(nameRule)
        FilmDebug.log(filmSource.sourceUrl, "└${searchResult.name}", log)
        if (searchResult.name.isNotEmpty()) {
            scope.ensureActive()
            FilmDebug.log(filmSource.sourceUrl, "┌获取封面", log)

            // Each field has its own try, so a failing rule is logged and leaves only that field
            // unset while later fields still parse. The ensureActive calls sit outside these
            // blocks, so a cancellation exception is not caught here and reaches the caller.
            try {
                analyzeRule.getString(coverUrlRule).let {
                    if (it.isNotEmpty()) {
                        // A relative cover path is resolved against the page URL, and an empty
                        // result leaves coverUrl at its default.
                        searchResult.coverUrl = NetworkUtils.getAbsoluteURL(baseUrl, it)
                    }
                }
                FilmDebug.log(filmSource.sourceUrl, "└${searchResult.coverUrl}", log)
            } catch (e: Exception) {
                FilmDebug.log(filmSource.sourceUrl, "└${e.localizedMessage}", log)
            }


            scope.ensureActive()
            try {
                // An empty rule list means the source defines no such field, and then neither the
                // log lines nor getString run.
                if (starringRule.isNotEmpty()) {
                    FilmDebug.log(filmSource.sourceUrl, "┌获取主演", log)
                    searchResult.starring = analyzeRule.getString(starringRule)
                    FilmDebug.log(filmSource.sourceUrl, "└${searchResult.starring}", log)
                }
            } catch (e: Exception) {
                FilmDebug.log(filmSource.sourceUrl, "└${e.localizedMessage}", log)
            }

            scope.ensureActive()
            try {
                if (actorRule.isNotEmpty()) {
                    FilmDebug.log(filmSource.sourceUrl, "┌获取演员", log)
                    searchResult.actor = analyzeRule.getString(actorRule)
                    FilmDebug.log(filmSource.sourceUrl, "└${searchResult.actor}", log)
                }
            } catch (e: Exception) {
                FilmDebug.log(filmSource.sourceUrl, "└${e.localizedMessage}", log)
            }

            scope.ensureActive()
            try {
                if (directorRule.isNotEmpty()) {
                    FilmDebug.log(filmSource.sourceUrl, "┌获取导演", log)
                    searchResult.director = analyzeRule.getString(directorRule)
                    FilmDebug.log(filmSource.sourceUrl, "└${searchResult.director}", log)
                }
            } catch (e: Exception) {
                FilmDebug.log(filmSource.sourceUrl, "└${e.localizedMessage}", log)
            }

            scope.ensureActive()
            try {
                if (kindRule.isNotEmpty()) {
                    FilmDebug.log(filmSource.sourceUrl, "┌获取类型", log)
                    searchResult.kind = analyzeRule.getString(kindRule)
                    FilmDebug.log(filmSource.sourceUrl, "└${searchResult.kind}", log)
                }
            } catch (e: Exception) {
                FilmDebug.log(filmSource.sourceUrl, "└${e.localizedMessage}", log)
            }

            scope.ensureActive()
            try {
                if (yearRule.isNotEmpty()) {
                    FilmDebug.log(filmSource.sourceUrl, "┌获取年份", log)
                    searchResult.year = analyzeRule.getString(yearRule)
                    FilmDebug.log(filmSource.sourceUrl, "└${searchResult.year}", log)
                }
            } catch (e: Exception) {
                FilmDebug.log(filmSource.sourceUrl, "└${e.localizedMessage}", log)
            }


            scope.ensureActive()
            try {
                if (updateTimeRule.isNotEmpty()) {
                    FilmDebug.log(filmSource.sourceUrl, "┌获取更新日期", log)
                    searchResult.updateTime = analyzeRule.getString(updateTimeRule)
                    FilmDebug.log(filmSource.sourceUrl, "└${searchResult.updateTime}", log)
                }
            } catch (e: Exception) {
                FilmDebug.log(filmSource.sourceUrl, "└${e.localizedMessage}", log)
            }

            scope.ensureActive()
            FilmDebug.log(filmSource.sourceUrl, "┌获取简介", log)
            try {
                // Unlike the optional fields above, intro is evaluated even when its rule list is
                // empty.
                searchResult.intro = analyzeRule.getString(introRule)
                FilmDebug.log(filmSource.sourceUrl, "└${searchResult.intro}", log)
            } catch (e: Exception) {
                FilmDebug.log(filmSource.sourceUrl, "└${e.localizedMessage}", log)
            }

            scope.ensureActive()
            FilmDebug.log(filmSource.sourceUrl, "┌获取详情页链接", log)

            try {
                // isUrl = true asks the analyzer for a URL value. An empty result falls back to
                // baseUrl, so an element without a link points at the list page, and the caller
                // then attaches the body to it. If getString throws, filmUrl keeps its default.
                searchResult.filmUrl =
                    analyzeRule.getString(filmUrlRule, isUrl = true).let {
                        if (it.isEmpty()) {
                            baseUrl
                        } else {
                            it
                        }
                    }
                FilmDebug.log(filmSource.sourceUrl, "└${searchResult.filmUrl}", log)
            } catch (e: Exception) {
                FilmDebug.log(filmSource.sourceUrl, "└${e.localizedMessage}", log)
            }

            // The item is returned whenever a name was found, even if every other field failed.
            return searchResult
        }
        return null
    }

}
