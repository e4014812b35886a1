/*
 * Manages a user's book sources: imports them from pasted text, a URL, an application code or an
 * already fetched list, and enables, disables, deletes and reorders them. Each action is launched
 * in viewModelScope and may finish with an optional callback. Storage goes through BookSourceHelp,
 * FilmSourceHelp and appDb, and network calls go through FengShenApi or an OkHttp client. UI state
 * is exposed as flows. statusFlow carries the dialog shown while a URL import runs, and
 * messageFlow's value together with searchKeyword is forwarded into the source list requests.
 */
package com.frame.fengshen.fragment.source

import network.HttpClients
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.loading.LoadingDialog
import app.loading.BaseDialog
import app.loading.LoadingParams
import app.util.ToastManager
import text.StringUtils
import com.android.billingclient.api.i0_2
import com.dorvilin.base.rxhttp.await.AwaitTimeout
import com.dorvilin.base.rxhttp.await.tryAwait
import com.dorvilin.base.rxhttp.parse.StringParser
import com.dorvilin.base.rxhttp.parse.toAwait
import com.frame.fengshen.R
import com.frame.fengshen.bean.RecommendSourceBean
import com.frame.fengshen.fragment.source.application.ImportErrorCallback
import com.frame.fengshen.fragment.source.application.SourceApplicationViewModel
import com.frame.fengshen.http.FengShenApi
import kotlinx.coroutines.flow.MutableStateFlow
import com.google.gson.Gson
import com.brivotor.frame.data.appDb
import com.brivotor.frame.data.entities.BookSource
import com.brivotor.frame.data.entities.isHitExploreUrl
import com.brivotor.frame.data.entities.isHitSearchUrl
import com.brivotor.frame.data.entities.isHitSourceUrl
import com.brivotor.frame.help.BookSourceHelp
import com.brivotor.frame.help.FilmSourceHelp
import http.request.GetRequest
import http.request.HttpMethod
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import events.SourceImportResult
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import errors.GlobalErrorHandler
import java.util.Locale

open class SourceViewModel : ViewModel() {

    /**
     * Created with default settings, so it keeps no replay and an emission made while nothing
     * collects is lost.
     */
    val mutableMessageFlow = MutableSharedFlow<SourceImportResult>()

    /**
     * Starts empty; its current value is what latestList and loadApplicationHotList send as the
     * authorization argument.
     */
    val messageFlow by lazy { MutableStateFlow("") }
    /**
     * Null until the first emit; importSourceByUrl emits a LoadingParams first and a LoadingDialog
     * once the download ends.
     */
    val statusFlow by lazy { MutableStateFlow<BaseDialog?>(null) }

    /**
     * Sent as the useProxy argument of the source list requests.
     */
    var searchKeyword: String = ""

    val sourceMap = linkedMapOf<String, Any>()

    /**
     * The three URL checks run in order and the first match decides, so a source hitting several
     * is reported once; false only when none match.
     */
    internal suspend fun isSourceUnsupported(source: BookSource): Boolean {
        when {
            source.isHitSourceUrl() -> {
                i0_2.d("该(${source.miBookSourceUrl})站点不支持导入")
            }

            source.isHitSearchUrl() -> {
                i0_2.d("该(${source.searchUrl})站点不支持创建")
            }

            source.isHitExploreUrl() -> {
                i0_2.d("该(${source.exploreUrl})站点不支持创建")
            }

            else -> return false
        }

        return true
    }

    fun disableSource(sources: Array<BookSource>, callback: (() -> Unit)?) {
        // The callback runs after the helper finishes and is skipped if the scope is cancelled
        // first.
        viewModelScope.launch {
            BookSourceHelp.disableSource(*sources)
            callback?.invoke()
        }
    }

    fun enableSource(sources: Array<BookSource>, callback: (() -> Unit)?) {
        viewModelScope.launch {
            BookSourceHelp.enableSource(*sources)
            callback?.invoke()
        }
    }

    /** The batch actions of the source list manager; each runs the callback once done. */
    fun enableSources(vararg sources: BookSource, callback: (() -> Unit)?) = enableSource(arrayOf(*sources), callback)

    fun disableSources(vararg sources: BookSource, callback: (() -> Unit)?) = disableSource(arrayOf(*sources), callback)

    fun deleteSources(vararg sources: BookSource, callback: (() -> Unit)?) =
        viewModelScope.launch { deleteBookSourcesAction(sources, callback) }

    fun enableBookCitySources(vararg sources: BookSource, callback: (() -> Unit)?) =
        viewModelScope.launch { enableBookCitySourcesAction(sources, callback) }

    fun disableBookCitySources(vararg sources: BookSource, callback: (() -> Unit)?) =
        viewModelScope.launch { disableBookCitySourcesAction(sources, callback) }

    fun topSources(vararg sources: BookSource, callback: (() -> Unit)?) =
        viewModelScope.launch { TopSourceLambda(arrayOf(*sources), callback)(this) }

    fun bottomSources(vararg sources: BookSource, callback: (() -> Unit)?) =
        viewModelScope.launch { bottomSourceCoroutine(arrayOf(*sources), callback) }

    /** Stores the order the sources are listed in (after dragging) as their custom order. */
    fun resetCustomOrderLambda(sources: MutableList<BookSource>, callback: (() -> Unit)?) =
        viewModelScope.launch { ResetCustomOrderLambda(sources, callback)(this) }

    fun importExistSource(sources: List<BookSource>) {

        viewModelScope.launch {
            // One below the smallest stored order, so every imported source sorts outside the
            // existing range; with a minimum of 3 the sources get 2, 1, 0.
            val minCustomOrder = withContext(Dispatchers.IO) { appDb.bookSourceDao.minCustomOrder - 1 }

            sources.forEachIndexed { index, bookSource ->
                bookSource.customOrder = minCustomOrder - index
                bookSource.openRecommendToOfficial = true

                bookSource.enableBookCity()
                bookSource.setImportBuildFromType()
            }

            // The toast reports the count the helper returns, which can differ from sources.size.
            val insertCount = BookSourceHelp.insertBookSource(*sources.toTypedArray())
            ToastManager.getInstance().showToast(0, i0_2.d("${insertCount}条源导入成功"))
        }
    }

    suspend fun importFromApplication(
        code: String,
        callback: ImportErrorCallback
    ): Boolean {
        // A null result means the request failed; the method then returns false and inserts
        // nothing.
        val sources = FengShenApi.getApplicationSources(code, callback)

        return sources?.run {
            forEach {
                it.setRecommendBuildFromType()
            }

            BookSourceHelp.insertBookSource(*toTypedArray())
            true

        } ?: false
    }

    suspend fun hotList(
        keyword: String,
        page: Int,
        useProxy: String,
        authorization: String
    ): List<RecommendSourceBean>? {
        // A null list from the API is passed through as null.
        return FengShenApi.getSourceList(
            keyword,
            "hotest",
            useProxy,
            authorization,
            page,
            5
        )?.run {
            // Removes duplicates by equals while keeping first-seen order, e.g. [a, b, a] becomes
            // [a, b].
            toSet().toList()

        } ?: let { null }
    }

    suspend fun importFilmSourceById(id: String): Boolean {
        // All film sources are fetched and only the first whose sourceMainId equals id is
        // inserted; false when none match.
        val sources = FengShenApi.getFilmSources()

        return sources.find { it.sourceMainId == id }?.run {
            FilmSourceHelp.insertFilmSource(this)
            true
        } ?: let { false }
    }

    /** Imports sources pasted or read from a file; sources already held go to existSource. */
    fun importSource(content: String, existSource: (MutableList<BookSource>) -> Unit) {
        viewModelScope.launch {
            ImportSourceByContentLambda(this@SourceViewModel, content, existSource)(this)
        }
    }

    fun importSourceByUrl(
        url: String,
        existSource: (List<BookSource>) -> Unit
    ) {

        // An empty URL returns without any message.
        if (StringUtils.isEmpty(url)) return

        val urlLow: String = url.lowercase(Locale.ROOT)

        if (!urlLow.startsWith("http")) {
            ToastManager.getInstance().showToast(0, "导入Url错误")
            return
        }

        viewModelScope.launch {
            // Loading indicator stays visible until the download has finished
            statusFlow.emit(LoadingParams(R.string.fengshen_daoruzhong))

            // Each request gets a fresh UUID tag.
            val request = GetRequest(url, HttpMethod.GET).apply {
                tag = StringUtils.UUID()
            }

            val client = HttpClients.okHttpClient()
            val kRequest = request.toAwait(StringParser(), client)

            // The download is abandoned after 5000 ms.
            val awaitTimeout = AwaitTimeout(kRequest, 5 * 1000L)

            // tryAwait yields null on failure or timeout after running this block, which prints
            // the error and shows a toast.
            val json = awaitTimeout.tryAwait {
                it.printStackTrace()
                ToastManager.getInstance().showToast(0, i0_2.d("书源已失效"))
            }

            // Both paths emit LoadingDialog so the loading state set above is replaced whether or
            // not the download succeeded.
            if (json == null) {
                statusFlow.emit(LoadingDialog())
                return@launch
            }

            statusFlow.emit(LoadingDialog())
            importSourceJson(json, existSource)
        }
    }

    private fun importSourceJson(json: String, existSource: (List<BookSource>) -> Unit) {
        viewModelScope.launch {
            // Invalid JSON or a non-array body gives an empty list, and existSource is still
            // called with it; filterNot is inline, so the suspend check can run inside it.
            val sources = runCatching { Gson().fromJson(json, Array<BookSource>::class.java) }
                .getOrNull()
                ?.filterNot { isSourceUnsupported(it) }
                .orEmpty()
            existSource(sources)
        }
    }

    companion object {
        /**
         * Reads searchKeyword and messageFlow from the passed SourceApplicationViewModel, not from
         * any instance of this class.
         */
        @JvmStatic
        suspend fun loadApplicationHotList(
            sourceApplication: SourceApplicationViewModel,
            keyword: String,
            page: Int
        ): List<RecommendSourceBean>? {
            return sourceApplication.hotList(
                keyword,
                page,
                sourceApplication.searchKeyword,
                sourceApplication.messageFlow.value
            )
        }
    }

    /**
     * Works like hotList with the "latest" ordering, but takes its proxy and authorization values
     * from this instance's fields.
     */
    suspend fun latestList(page: Int, keyword: String): List<RecommendSourceBean>? {
        return FengShenApi.getSourceList(
            keyword,
            "latest",
            searchKeyword,
            messageFlow.value,
            page,
            5
        )?.run {

            toSet().toList()

        } ?: let { null }
    }
}
