/*
 * Holds the module's server requests in one object, each built on ApiConfig.baseUrl(). The suspend
 * calls await their response and turn a failure into null, an empty result or a callback, while
 * recommendBook, getBookSayList and getRecommendBook return the awaitable for the caller to await.
 * fetchUpdateData is the shared step of the update path: checkBookSourceUpdate only tests its
 * answer, and syncBookSources writes it into the local source table.
 */
package com.frame.fengshen.http

import com.brivotor.frame.data.appDb
import com.brivotor.frame.data.entities.BookSource
import com.brivotor.frame.data.entities.film.FilmSource
import com.dorvilin.base.rxhttp.await.AwaitImpl
import com.dorvilin.base.rxhttp.await.awaitOrNull
import com.dorvilin.base.rxhttp.parse.asSimpleClass
import com.dorvilin.base.rxhttp.parse.toAwait
import com.frame.fengshen.bean.BookDetailListWrapper
import com.frame.fengshen.bean.BookSourceUpdateData
import com.frame.fengshen.bean.FilmSourceWrap
import com.frame.fengshen.bean.RecommendSourceBean
import com.frame.fengshen.bean.UpdateSourceRequest
import com.frame.fengshen.fragment.source.application.ImportErrorCallback
import com.frame.plank.bean.BookSayWrapper
import com.frame.plank.datastore.ApiConfig
import com.google.gson.Gson
import http.request.GetRequest
import http.request.HttpMethod
import http.request.PostRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The fengshen module's backend calls: the official book sources, their updates and the sources
 * shared through the source application.
 */
object FengShenApi {

    /**
     * Every official book source, newer than [version] when one is given; empty when the request
     * fails.
     */
    suspend fun fetchBookSources(version: String?): List<BookSource> {
        val request = GetRequest(ApiConfig.baseUrl() + "v3/source/book_sources", HttpMethod.GET)
        // A null version sends no filter, but an empty string is still sent, unlike
        // fetchFilmSources, which skips both.
        if (version != null) {
            request.addParam("version", version)
        }
        // Read by the official sources' own parser (ImportBookSourceParser): each source is marked
        // official and given its main id, a held source keeps its place in the list.
        return request.toAwait(ImportBookSourceParser()).awaitOrNull() ?: emptyList()
    }

    /**
     * The official sources under one source id, null when the request fails.
     */
    suspend fun fetchBookSourcesById(id: String, version: String?): List<BookSource>? {
        // The same endpoint as fetchBookSources, narrowed by source_id.
        val request = GetRequest(ApiConfig.baseUrl() + "v3/source/book_sources", HttpMethod.GET)
            .addParam("source_id", id)
        if (version != null) {
            request.addParam("version", version)
        }
        // A failure gives null here rather than an empty list, so callers can tell a failed
        // request from no match.
        return request.asSimpleClass<List<BookSource>>().awaitOrNull()
    }

    /**
     * Sends the id and rule date of every local official source; the server answers with the
     * sources changed since then and the official ones not yet held.
     */
    suspend fun fetchUpdateData(): BookSourceUpdateData {
        // The table is read on the IO dispatcher. Rows with a blank mmSourceId are left out, and a
        // missing rule date is sent as an empty string.
        val local = withContext(Dispatchers.IO) {
            appDb.bookSourceDao.getAll()
                .filter { it.mmSourceId.isNotBlank() }
                .map { UpdateSourceRequest(it.mmSourceId, it.ruleUpdateDate.orEmpty()) }
        }
        // The body is a single object, {"sources": [...]}; a failed request yields empty update
        // and create lists, the same as having nothing new.
        return PostRequest(ApiConfig.baseUrl() + "v3/source/check_update", HttpMethod.POST)
            .setJson(Gson().toJson(mapOf("sources" to local)), true)
            .asSimpleClass<BookSourceUpdateData>()
            .awaitOrNull() ?: BookSourceUpdateData(emptyList(), emptyList())
    }

    /**
     * True when the server holds new or changed official sources; false also when it cannot be
     * asked.
     */
    suspend fun checkBookSourceUpdate(): Boolean {
        return !fetchUpdateData().isEmpty()
    }

    /**
     * The sources shared under a source-application code; on failure the callback gets the
     * server's message and the answer is null.
     */
    suspend fun getApplicationSources(code: String, callback: ImportErrorCallback): List<BookSource>? {
        // The error lambda runs only on failure, with the exception's message or "" when it has
        // none, and the result is then null.
        return GetRequest(ApiConfig.baseUrl() + "v3/source/application", HttpMethod.GET)
            .addParam("code", code)
            .asSimpleClass<List<BookSource>>()
            .awaitOrNull { callback.invoke(it.message.orEmpty()) }
    }

    /**
     * Applies the server's source updates at once, as the automatic update strategy does: a
     * changed official source replaces the local row of the same source id, a new one is added.
     * The number of sources written.
     */
    suspend fun syncBookSources(): Int {
        val data = fetchUpdateData()
        // When there is nothing to apply, 0 is returned before any database work.
        if (data.isEmpty()) {
            return 0
        }
        // All writes run on the IO dispatcher, and the block's last value, count, is the result.
        return withContext(Dispatchers.IO) {
            val dao = appDb.bookSourceDao
            var count = 0
            data.update.forEach { source ->
                val local = dao.getBookSourceBySourceId(source.mmSourceId) ?: return@forEach
                // Only sources already held are updated; one whose mmSourceId has no local row is
                // skipped and not counted. The copy takes the local bookSourceMainId, so the row
                // keeps its main id.
                dao.update(source.copy(bookSourceMainId = local.bookSourceMainId).setLastUpdateTime())
                count++
            }
            // Creates whose mmSourceId is already held are dropped. Example: 2 updates (one not
            // held locally) and 3 creates (one already held) write 1 + 2 = 3 sources.
            data.create.filter { dao.countMMSourceId(it.mmSourceId) == 0 }.forEach { source ->
                if (source.bookSourceMainId.isEmpty()) {
                    // A new source with no main id takes its mmSourceId as one.
                    source.bookSourceMainId = source.mmSourceId
                }
                dao.insert(source.setRecommendBuildFromType().setCreateTime().setLastUpdateTime())
                count++
            }
            count
        }
    }

    /**
     * Books recommended beside one book, by the uuid made of its name and author.
     */
    fun recommendBook(bookUuid: String): AwaitImpl<BookDetailListWrapper> =
        GetRequest(ApiConfig.baseUrl() + "v3/book/recommend", HttpMethod.GET)
            .addParam("book_uuid", bookUuid)
            .asSimpleClass()

    /**
     * A page of a book's reviews (20 a page, newest first), by the uuid made of its name and author.
     */
    fun getBookSayList(page: Int, bookUuid: String): AwaitImpl<BookSayWrapper> =
        GetRequest(ApiConfig.baseUrl() + "v3/book/says", HttpMethod.GET)
            .addParam("book_uuid", bookUuid)
            .addParam("page", page)
            .asSimpleClass()

    /**
     * Books recommended on a book's detail page, by the book's id.
     */
    fun getRecommendBook(bookId: String): AwaitImpl<BookDetailListWrapper> =
        GetRequest(ApiConfig.baseUrl() + "v3/book/recommend", HttpMethod.GET)
            .addParam("book_id", bookId)
            .asSimpleClass()

    /**
     * A page of the source market: sources of one type ("0" text, "1" audio, "2" image), "hotest"
     * or "latest" first, filtered by fee type and a name keyword when given; null when the request
     * fails.
     */
    suspend fun getSourceList(
        sourceType: String,
        sort: String,
        feeType: String,
        keyword: String,
        page: Int,
        size: Int
    ): List<RecommendSourceBean>? {
        // Every filter is sent even when empty, so fee_type and keyword go as blank strings when
        // unset.
        return GetRequest(ApiConfig.baseUrl() + "v3/source/recommend_list", HttpMethod.GET)
            .addParam("source_type", sourceType)
            .addParam("sort", sort)
            .addParam("fee_type", feeType)
            .addParam("keyword", keyword)
            .addParam("page", page)
            .addParam("size", size)
            .asSimpleClass<List<RecommendSourceBean>>()
            .awaitOrNull()
    }

    /**
     * The official film sources newer than [version] (all of them without one), with the highest
     * version the server holds; null when the request fails.
     */
    suspend fun fetchFilmSources(version: String?): FilmSourceWrap? {
        val request = GetRequest(ApiConfig.baseUrl() + "v3/source/film_sources", HttpMethod.GET)
        // A null version and an empty one both mean no filter, which returns every film source.
        if (!version.isNullOrEmpty()) {
            request.addParam("version", version)
        }
        // A null answer here leaves getFilmSources with an empty list.
        return request.asSimpleClass<FilmSourceWrap>().awaitOrNull()
    }

    /** Every official film source; empty when the request fails. */
    suspend fun getFilmSources(): List<FilmSource> = fetchFilmSources(null)?.list.orEmpty()
}
