/*
 * Imports book and film sources from the server into the local database, and turns JSON text into
 * BookSource objects. The two import methods return cold flows that run on the IO dispatcher once
 * collected. Each flow emits Start, then Loading, then one Progress with a running count per
 * inserted source, then Finished or Failed. Sources whose id already has a row are skipped, and
 * each insert is followed by saveImportBookSource on that id. The sync and single-source import
 * are launched in mainScope and return at once.
 */
package com.frame.fengshen.service

import com.frame.plank.extend.removeJsonKeys
import android.content.Context
import app.util.JsonUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.dorvilin.base.ext.mainScope
import com.frame.fengshen.http.FengShenApi
import com.frame.plank.datastore.BookSourceStore
import com.frame.plank.datastore.DataStoreBook
import com.frame.plank.datastore.FilmSourceVersionFetcher
import com.frame.plank.datastore.put
import text.StringUtils
import com.frame.plank.router.fengshen.IFengShenService
import com.brivotor.frame.data.appDb
import com.brivotor.frame.data.entities.BookSource
import com.brivotor.frame.data.entities.saveImportBookSource
import com.brivotor.frame.help.BookSourceHelp
import com.brivotor.frame.help.FilmSourceHelp
import com.brivotor.frame.utils.isJson
import com.brivotor.frame.utils.isJsonArray
import com.brivotor.frame.utils.isJsonObject
import g5.ImportEvent
import com.jeremyliao.liveeventbus.LiveEventBus
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import org.json.JSONArray

@Route(path = "/fengshen/fengshen_service")
class FengShenService : IFengShenService {
    override fun init(context: Context) {

    }

    override fun prepare() {

    }

    /**
     * The server sync runs only when isNeedImportOfficialBookCitySource returns false; otherwise
     * nothing happens.
     */
    override fun autoUpdateSource() {
        mainScope.launch {
            if (!BookSourceStore.isNeedImportOfficialBookCitySource()) {
                FengShenApi.syncBookSources()
            }
        }
    }

    override suspend fun importAllBookSource(): Flow<ImportEvent> {
        // count is created per call outside the flow block and shared by the book and film steps,
        // so Progress numbers run on across both kinds and Finished carries the combined total.
        var count = 0
        return flow {
            // An exception from fetching, the database or an insert ends the import at that point
            // and Failed is emitted; sources inserted before it stay in the database.
            runCatching {
                emit(ImportEvent.Start)
                emit(ImportEvent.Loading)

                var gubooksources = FengShenApi.fetchBookSources(null)

                //小说源
                gubooksources.filter {
                    // Only sources whose mmSourceId has no row yet pass, e.g. fetching A and B
                    // when B is already stored inserts only A.
                    appDb.bookSourceDao.countMMSourceId(it.mmSourceId) == 0
                }.sortedByDescending {
                    it.customOrder
                }.forEach {
                    count++
                    emit(ImportEvent.Progress(it.mmSourceId, count))
                    it.setRecommendBuildFromType()
                    BookSourceHelp.insertBookSource(it)
                    it.mmSourceId.saveImportBookSource()
                }

                //影视源
                val version = FilmSourceVersionFetcher()()
                FengShenApi.fetchFilmSources(version)?.let {
                    // sourceMainId is set on every item before filtering, because the lookup below
                    // reads it.
                    it.list.forEach { filmSource ->
                        filmSource.setSourceMainId()
                    }
                    val newFilmSource = it.list.filter {
                        // A film source counts as new when no row has its main id and it is not
                        // marked deleted.
                        appDb.filmSourceDao.getFilmSourceByMainId(it.sourceMainId) == null && !it.isDelete()
                    }.sortedByDescending {
                        it.customOrder
                    }
                    if (newFilmSource.isNotEmpty()) {
                        // maxVersion is stored only when at least one new film source exists, and
                        // before any of them is inserted.
                        put(it.maxVersion.toString(), DataStoreBook.getDataStore(), DataStoreBook.filmSourceVersionKey)
                        newFilmSource.forEach {
                            count++
                            emit(ImportEvent.Progress(it.sourceMainId, count))
                            FilmSourceHelp.insertFilmSource(it)
                            it.sourceMainId.saveImportBookSource()
                        }
                    }
                }
            }.onFailure {
                emit(ImportEvent.Failed)
            }.onSuccess {
                // Whichever import this is (the shelf's, the login state's), the city's tabs read the sources again.
                LiveEventBus.get(ImportEvent.Finished::class.java).post(ImportEvent.Finished(count))
                emit(ImportEvent.Finished(count))
            }
        }.flowOn(Dispatchers.IO)
    }

    /**
     * Ids already stored are dropped before fetching, each remaining id is fetched on its own, and
     * a null result counts as an empty list.
     */
    override suspend fun importSelectBookSourceIds(
        scope: CoroutineScope,
        ids: List<String>
    ): Flow<ImportEvent> {
        var count = 0
        return flow {
            runCatching {
                emit(ImportEvent.Start)
                emit(ImportEvent.Loading)
                ids.filter {
                    appDb.bookSourceDao.countMMSourceId(it) == 0
                }.map {
                    FengShenApi.fetchBookSourcesById(it, null)
                }.flatMap {
                    it ?: emptyList()
                }.sortedByDescending {
                    it.customOrder
                }.onEach {
                    count++
                    emit(ImportEvent.Progress(it.mmSourceId, count))
                    it.setRecommendBuildFromType()
                    BookSourceHelp.insertBookSource(it)
                    it.mmSourceId.saveImportBookSource()
                }
            }.onFailure {
                emit(ImportEvent.Failed)
                // Both outcomes wait one second after emitting, then check the coroutine is still
                // active, so a cancelled collector gets a CancellationException instead of a
                // normal return.
                delay(1000)
                currentCoroutineContext().ensureActive()
            }.onSuccess {
                emit(ImportEvent.Finished(count))
                delay(1000)
                currentCoroutineContext().ensureActive()
            }
        }.flowOn(Dispatchers.IO)
    }

    /**
     * 读取文件内容并转换为书源
     */
    override fun convertBookSource(file: File): List<BookSource> {
        // The whole file is read as UTF-8 text and handed to the String overload.
        val urls = file.readText()
        return convertBookSource(urls)
    }

    override fun importBookSource(source: BookSource) {
        mainScope.launch {
            // The source is marked as imported rather than recommended; unlike the bulk imports,
            // no duplicate check or saveImportBookSource runs.
            source.setImportBuildFromType()
            BookSourceHelp.insertBookSource(source)
        }
    }

    /**
     * Returns an empty list for non-JSON input and when parsing fails; a single object yields at
     * most one source.
     */
    override fun convertBookSource(value: String): List<BookSource> {
        if (!value.isJson()) {
            return emptyList()
        }
        val list = mutableListOf<BookSource>()
        if (value.isJsonObject()) {
            // The enabled, enabledExplore and miRule keys are stripped from the text before
            // parsing.
            val jsonStr = value.removeJsonKeys("enabled", "enabledExplore", "miRule")
            runCatching {
                (JsonUtils.fromJson(BookSource::class.java, jsonStr) as BookSource?)?.let {
                    // miBookSourceUrl is copied from bookSourceUrl on every parsed source.
                    it.miBookSourceUrl = it.bookSourceUrl
                    list.add(it)
                }
            }
        } else if (value.isJsonArray()) {
            // One runCatching wraps the whole loop, so an element that fails to parse stops the
            // loop but keeps the sources before it, e.g. [good, bad, good] yields one.
            runCatching {
                val jsonArray = JSONArray(value)
                for (i in 0 until jsonArray.length()) {
                    val jsonStr =
                        jsonArray.getString(i).removeJsonKeys(
                            "enabled",
                            "enabledExplore",
                            "miRule"
                        )
                    (JsonUtils.fromJson(BookSource::class.java, jsonStr) as BookSource?)?.let {
                        it.miBookSourceUrl = it.bookSourceUrl
                        list.add(it)
                    }
                }
            }
        }

        return list
    }

}
