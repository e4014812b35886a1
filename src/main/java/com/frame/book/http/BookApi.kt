/*
 * Builds each backend request from a path on the configured base URL and adds its parameters. It
 * then either returns the AwaitImpl for the caller to await, or awaits it here inside a suspend
 * function. The awaited calls use awaitOrNull, so a failed request becomes null, which each
 * function then turns into null, false or an empty list as it states. Nullable string arguments
 * are sent as empty strings rather than left out. Replies are parsed into the small classes at the
 * end of the object or into app beans.
 */
package com.frame.book.http

import app.event.BookGroupTagEvent
import app.event.BookReadProgressEvent
import com.dorvilin.base.rxhttp.await.AwaitImpl
import com.dorvilin.base.rxhttp.await.awaitOrNull
import com.dorvilin.base.rxhttp.parse.asSimpleClass
import com.frame.book.reader.entity.BookMeshMarkData
import com.frame.book.reader.font.FontListData
import com.frame.book.bean.BookStoreSlogan
import com.frame.book.bean.ServerWebBookBean
import com.frame.book.bean.ServerWebBookList
import com.frame.book.bean.TTSAppConfig
import com.frame.book.page.search.provider.BookLikeWordData
import com.frame.plank.bean.BookStoreGroupDetailWrapper
import com.frame.plank.bean.BookStoreGroupWrapper
import com.frame.plank.bean.HitBookData
import com.frame.plank.bean.HitBookSourceData
import com.frame.plank.bean.HitSearchWordData
import com.frame.plank.bean.WebBookBean
import com.frame.plank.datastore.ApiConfig
import http.request.GetRequest
import http.request.HttpMethod
import http.request.PostRequest
import kotlin.coroutines.CoroutineContext

/**
 * The book module's backend calls: search words, shelf groups, web-book shelf, read history and
 * the hot lists the app keeps in its database.
 */
object BookApi {

    /**
     * Paths are appended to ApiConfig.baseUrl() with no separator added, and every path here
     * starts without a slash.
     */
    private fun get(path: String) = GetRequest(ApiConfig.baseUrl() + path, HttpMethod.GET)

    private fun post(path: String) = PostRequest(ApiConfig.baseUrl() + path, HttpMethod.POST)

    /**
     * Search words the server suggests for what the user has typed so far.
     */
    fun likeSearchWord(key: String): AwaitImpl<BookLikeWordData> =
        get("v1/search/like_word").addParam("keyword", key).asSimpleClass()

    fun getAllBookStoreGroup(): AwaitImpl<BookStoreGroupWrapper> =
        get("v1/book_shelf/group_list").asSimpleClass()

    fun createBookStoreGroup(groupName: String): AwaitImpl<BookStoreGroupDetailWrapper> =
        post("v1/book_shelf/add_group").addParam("group_name", groupName).asSimpleClass()

    /**
     * Sends a shelf book's newest chapter title; failures are dropped.
     */
    suspend fun modifyMeshBook(context: CoroutineContext, event: BookReadProgressEvent) {
        // A null bookUUID goes on as an empty string, and the coroutine context is passed through
        // unchanged to the overload that sends the request.
        modifyMeshBook(event.bookUUID ?: "", context, event)
    }

    /**
     * The shelf slogan and this week's reading seconds, null when the request fails.
     */
    suspend fun getSlogan(): BookStoreSlogan? =
        get("v1/book_shelf/slogan").asSimpleClass<BookStoreSlogan>().awaitOrNull()

    /**
     * The count is sent as an Int parameter, and the reply is read as a plain string.
     */
    fun recordChapterNum(chapterNumber: Int): AwaitImpl<String> =
        post("v1/book_read/read_chapter_num").addParam("chapter_num", chapterNumber).asSimpleClass()

    /**
     * A null link is sent as an empty string and a null percent as 0%, so the read_percent field
     * is never empty. chapterPos and pagePos are sent as given.
     */
    fun recordSearchReadHistory(
        bookId: String,
        bookLink: String?,
        chapterPos: Int,
        pagePos: Int,
        percent: String?
    ): AwaitImpl<String> =
        post("v1/book_read/search_read_history")
            .addParam("book_uuid", bookId)
            .addParam("book_url", bookLink ?: "")
            .addParam("chapter_id", chapterPos)
            .addParam("chapter_page", pagePos)
            .addParam("read_percent", percent ?: "0%")
            .asSimpleClass()

    /**
     * Moves a web book into a shelf group (tagged as the event says).
     */
    fun recordWebReadHistory(event: BookGroupTagEvent): AwaitImpl<String> =
        post("v1/book_read/web_read_history")
            .addParam("book_uuid", event.bookId)
            .addParam("group_id", event.groupId ?: "")
            .addParam("tag", event.tag)
            .asSimpleClass()

    /**
     * Whether the server counts the book as read to the end; false when the request fails.
     */
    suspend fun queryBookReadTime(bookMainId: String): Boolean =
        get("v1/book_read/read_done").addParam("book_main_id", bookMainId)
            .asSimpleClass<ReadDoneData>().awaitOrNull()?.isReadDone == true

    /**
     * Adds a web book to the user's server shelf with its reading position.
     */
    fun addWebBook(book: WebBookBean, chapterPos: Int, pagePos: Int, percent: String): AwaitImpl<ServerWebBookBean> =
        post("v2/web_book_shelf/add")
            .addParam("book_uuid", book.bookId)
            .addParam("name", book.bookName)
            .addParam("cover", book.bookCover ?: "")
            .addParam("book_url", book.bookLink ?: "")
            .addParam("chapter_id", chapterPos)
            .addParam("chapter_page", pagePos)
            .addParam("read_percent", percent)
            .asSimpleClass()

    /**
     * The web-book shelf changed since lastUpdateTime; a different version means a full list.
     */
    fun getWebBookShelf(lastUpdateTime: String, version: String): AwaitImpl<ServerWebBookList> =
        post("v2/web_book_shelf/list")
            .addParam("last_update_time", lastUpdateTime)
            .addParam("version", version)
            .asSimpleClass()

    /**
     * Hot search words changed after the date, null when the request fails.
     */
    suspend fun hitSearchWords(lastUpdateDate: String): List<HitSearchWordData>? =
        get("v3/config/hit_search_word").addParam("update_date", lastUpdateDate)
            .asSimpleClass<HitList<HitSearchWordData>>().awaitOrNull()?.let { it.list.orEmpty() }

    /**
     * Hot book sources changed after the date; empty when the request fails.
     */
    suspend fun fetchHitBookSources(lastUpdateDate: String): List<HitBookSourceData> =
        get("v3/config/hit_book_source").addParam("update_date", lastUpdateDate)
            .asSimpleClass<HitList<HitBookSourceData>>().awaitOrNull()?.list.orEmpty()

    /**
     * Hot books changed after the date, null when the request fails.
     */
    suspend fun fetchHitBooks(lastUpdateDate: String): List<HitBookData>? =
        get("v3/config/hit_book").addParam("update_date", lastUpdateDate)
            .asSimpleClass<HitList<HitBookData>>().awaitOrNull()?.let { it.list.orEmpty() }

    /** One page of the user's bookmarks in a book (pages count from 1); an empty page ends them. */
    fun bookMeshMarkList(bookId: String, page: Int): AwaitImpl<HitList<BookMeshMarkData>> =
        get("v1/book_read/bookmark_list").addParam("book_uuid", bookId).addParam("page", page)
            .asSimpleClass()

    /**
     * A null id is sent as an empty string; the request is still made.
     */
    fun deleteBookMarket(id: String?): AwaitImpl<String> =
        post("v1/book_read/del_bookmark").addParam("id", id ?: "").asSimpleClass()

    /**
     * Whether a shelf book whose uuid is not the one made from name and author may stay; false
     * when the request fails.
     */
    suspend fun checkWeb(name: String?, author: String?, bookUUID: String?): Boolean =
        post("v2/book_shelf/check_web_book")
            .addParam("name", name ?: "")
            .addParam("author", author ?: "")
            .addParam("book_uuid", bookUUID ?: "")
            .asSimpleClass<CheckWebData>().awaitOrNull()?.isSave == true

    /**
     * The offline voice SDK keys, null when the request fails.
     */
    suspend fun getAppConfig(): TTSAppConfig? =
        get("v3/config/app_config").asSimpleClass<TTSAppConfig>().awaitOrNull()

    /**
     * The download detail of one offline voice, null when the request fails.
     */
    suspend fun getOfflineVoice(id: String): OfflineVoiceDetail? =
        post("v3/config/offline_voice").addParam("id", id).asSimpleClass<OfflineVoiceDetail>().awaitOrNull()

    /**
     * The fonts the server offers for download.
     */
    fun fontList(): AwaitImpl<FontListData> = get("v1/font/list").asSimpleClass()

    /**
     * likeSay and cancelLikeSay use separate endpoints, and a null saysId is sent as empty.
     */
    fun likeSay(saysId: String?): AwaitImpl<String> =
        post("v1/says/like_says").addParam("says_id", saysId ?: "").asSimpleClass()

    fun cancelLikeSay(saysId: String?): AwaitImpl<String> =
        post("v1/says/delete_like_says").addParam("says_id", saysId ?: "").asSimpleClass()

    /**
     * Same request as likeSay under a second name; both send to v1/says/like_says.
     */
    fun addSayLike(saysId: String?): AwaitImpl<String> = likeSay(saysId)

    /**
     * Same request as cancelLikeSay.
     */
    fun deleteSayLike(saysId: String?): AwaitImpl<String> = cancelLikeSay(saysId)

    /**
     * Reply of getOfflineVoice. The JSON key voice fills voiceSpeaker, which may be null.
     */
    class OfflineVoiceDetail(@com.google.gson.annotations.SerializedName("voice") val voiceSpeaker: OfflineVoice?)

    /**
     * Every parameter has a default, so Kotlin also gives this class a no-argument constructor.
     * The key is_vip maps to isVip.
     */
    class OfflineVoice(
        val value: String = "",
        val path: String = "",
        val path2: String = "",
        @com.google.gson.annotations.SerializedName("is_vip") val isVip: Boolean = false
    )

    /**
     * Shared wrapper for the hot lists and the bookmark pages, and list may be null.
     * hitSearchWords and fetchHitBooks return null when the request fails and an empty list when
     * it succeeds without a list. fetchHitBookSources returns an empty list in both cases, so its
     * callers cannot tell a failure from an empty answer.
     */
    class HitList<T>(@com.google.gson.annotations.SerializedName("list") val list: List<T>?)

    /**
     * Read only by queryBookReadTime, whose == true check turns a failed request into false.
     */
    private class ReadDoneData(@com.google.gson.annotations.SerializedName("is_read_done") val isReadDone: Boolean)

    /**
     * Read only by checkWeb, where the same == true check makes a failed request yield false.
     */
    private class CheckWebData(@com.google.gson.annotations.SerializedName("is_save") val isSave: Boolean)
}
