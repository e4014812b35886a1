/*
 * Applies batch changes to book sources and saves them through appDb's DAOs, each suspending
 * method first switching to the IO dispatcher. Ordering, enabling and recommend methods change
 * `copy()` results and pass them to a DAO update. `insertBookSource` and `editBookSource` instead
 * change the passed objects in place and then insert them. `insertBookSource` also gathers the
 * sources' groups and adds them once the sources are stored.
 */
package com.brivotor.frame.help

import text.StringUtils
import com.brivotor.frame.data.appDb
import com.brivotor.frame.data.entities.BookSource
import com.brivotor.frame.data.entities.BookSourceGroup
import com.brivotor.frame.data.entities.RssSource
import com.brivotor.frame.data.entities.deleteBookCityRecord
import com.brivotor.frame.data.entities.isHitExploreUrl
import com.brivotor.frame.data.entities.isHitSearchUrl
import com.brivotor.frame.data.entities.isHitSourceUrl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object BookSourceHelp {

    suspend fun topSource(vararg sources: BookSource) {
        withContext(Dispatchers.IO) {
            // Starts one below the current smallest custom order and counts down by index, so a
            // minimum of 5 with three sources gives 4, 3, 2; values can fall below zero.
            val minOrder = appDb.bookSourceDao.minCustomOrder - 1
            val array = sources.mapIndexed { index, bookSource ->
                bookSource.copy(customOrder = minOrder - index).setLastUpdateTime()
            }.toTypedArray()
            appDb.bookSourceDao.update(*array)
        }
    }

    suspend fun bottomSource(vararg sources: BookSource) {
        withContext(Dispatchers.IO) {
            // Starts one above the current largest custom order and counts up, so a maximum of 9
            // with three sources gives 10, 11, 12 in the order passed.
            val maxOrder = appDb.bookSourceDao.maxCustomOrder + 1
            val array = sources.mapIndexed { index, bookSource ->
                bookSource.copy(customOrder = maxOrder + index).setLastUpdateTime()
            }.toTypedArray()
            appDb.bookSourceDao.update(*array)
        }
    }

    suspend fun deleteSource(vararg sources: BookSource) {
        withContext(Dispatchers.IO) {
            appDb.bookSourceDao.delete(*sources)
            // Book city records for the same sources are removed after their rows are deleted.
            deleteBookCityRecord(*sources)
        }
    }

    suspend fun disableSource(vararg sources: BookSource) {
        withContext(Dispatchers.IO) {
            appDb.bookSourceDao.update(*sources.map {
                // Disabling turns off both book city and the source itself, while `enableSource`
                // turns both back on.
                it.copy().disableBookCity().disableSource()
            }.toTypedArray())
        }
    }

    suspend fun enableSource(vararg sources: BookSource) {
        withContext(Dispatchers.IO) {
            appDb.bookSourceDao.update(*sources.map {
                it.copy().enableBookCity().enableSource()
            }.toTypedArray())
        }
    }

    suspend fun disableBookCity(vararg sources: BookSource) {
        withContext(Dispatchers.IO) {
            appDb.bookSourceDao.update(*sources.map {
                it.copy().disableBookCity()
            }.toTypedArray())
        }
    }

    suspend fun enableBookCity(vararg sources: BookSource) {
        withContext(Dispatchers.IO) {
            appDb.bookSourceDao.update(*sources.map {
                it.copy().enableBookCity()
            }.toTypedArray())
        }
    }

    suspend fun resetCustomOrder(sources: List<BookSource>) {
        withContext(Dispatchers.IO) {
            // Renumbers from 0 in list order, which removes gaps; unlike the top and bottom moves,
            // no update time is set.
            sources.mapIndexed { index, bookSource ->
                bookSource.copy(customOrder = index)
            }.toTypedArray().let {
                appDb.bookSourceDao.update(*it)
            }
        }
    }

    /**
     * No dispatcher switch here, so each insert runs on the caller's thread, one DAO call per
     * source.
     */
    fun insertRssSource(vararg rssSources: RssSource) {
        rssSources.forEach {
            appDb.rssSourceDao.insert(it)
        }
    }

    suspend fun insertBookSource(vararg sources: BookSource): Int {
        return withContext(Dispatchers.IO) {
            // A set, so equal groups from several sources are added only once.
            val sourceGroup = hashSetOf<BookSourceGroup>()
            val mainSources = sources
                .filter { StringUtils.isNotBlank(it.bookSourceUrl) }
                .onEach {
                    it.setCreateTime().setLastUpdateTime()
                    it.bookSourceName = it.bookSourceName.replace(" ", "")
                    // Falls back to `bookSourceUrl` when no `miBookSourceUrl` is given.
                    if (StringUtils.isBlank(it.miBookSourceUrl)) {
                        it.miBookSourceUrl = it.bookSourceUrl
                    }
                    // Must run before the filter below, which drops any source whose main id stays
                    // empty.
                    it.setSourceMainId()
                    if (it.isNoneSourceType()) it.indexSourceType = "3"
                }
                .filter {
                    it.bookSourceMainId.isNotEmpty()
                            && !it.isHitSourceUrl()
                            && !it.isHitSearchUrl()
                            && !it.isHitExploreUrl()
                }
            mainSources.forEach {
                val groups = it.bookSourceGroup
                // Skips a null or empty group and the fixed group name; the whole string goes to
                // `BookSourceGroup.create`.
                if (!groups.isNullOrEmpty() && groups != "\u672a\u5206\u7ec4") {
                    sourceGroup.add(BookSourceGroup.create(groups))
                }
            }
            appDb.bookSourceDao.insert(*mainSources.toTypedArray())
            appDb.bookSourceGroupDao.addGroup(*sourceGroup.toTypedArray())
            // Counts only sources that passed both filters, e.g. five passed with one blank URL
            // and one empty main id returns 3.
            return@withContext mainSources.size
        }
    }

    suspend fun editBookSource(vararg sources: BookSource) {
        withContext(Dispatchers.IO) {
            sources.forEach {
                it.setLastUpdateTime()
                it.bookSourceName = it.bookSourceName.replace(" ", "")
                it.setSourceMainId()
            }
            // Inserts rather than updates, skips sources whose main id is empty, and adds no
            // groups.
            appDb.bookSourceDao.insert(*sources.filter {
                it.bookSourceMainId.isNotEmpty()
            }.toTypedArray())
        }
    }

    suspend fun setRecommendToOfficialSuccess(source: BookSource) {
        withContext(Dispatchers.IO) {
            appDb.bookSourceDao.update(
                source.copy(recommendToOfficial = false)
                    .apply { setRecommendToOfficialSuccessState() }
                    .setLastUpdateTime()
            )
        }
    }
}
