/*
 * Runs film-source database writes on the IO dispatcher through getAppDb().filmSourceDao. New
 * sources are filtered and normalized before insertion, edited sources are re-saved, enable and
 * book-city flags are toggled by updates, and deletions pass straight to the DAO.
 */
package com.brivotor.frame.help

import com.brivotor.frame.data.entities.film.FilmSource
import com.brivotor.frame.data.getAppDb
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import text.StringUtils

object FilmSourceHelp {
    suspend fun insertFilmSource(vararg filmSource: FilmSource) = withContext(Dispatchers.IO) {
        var source: MutableList<FilmSource> = arrayListOf()
        filmSource.iterator().run {
            while (hasNext()) {
                val next = next()
                // Sources with an empty sourceUrl, or whose isNoneFromType() is true, are skipped.
                // Passing three sources where one has an empty URL inserts two.
                if (StringUtils.isNotEmpty(next.sourceUrl) && !next.isNoneFromType()) {
                    source.add(next)
                }
            }
        }
        source.iterator().run {
            while (hasNext()) {
                next().run {
                    this.setCreateTime().setLastUpdateTime()
                    // Removes every space, so "My Source" is stored as "MySource".
                    this.sourceName = this.sourceName.replace(" ", "")
                    // When miSourceUrl is empty, it falls back to sourceUrl.
                    if (StringUtils.isEmpty(this.miSourceUrl)) {
                        this.miSourceUrl = this.sourceUrl
                    }
                    this.setSourceMainId()
                }
            }
        }
        getAppDb().filmSourceDao.insert(*source.toTypedArray())
        // The result counts only the sources kept by the filter, not every argument passed in.
        return@withContext source.size
    }

    suspend fun editFilmSource(vararg source: FilmSource) = withContext(Dispatchers.IO) {
        source.forEach {
            it.setLastUpdateTime()
            it.sourceName = it.sourceName.replace(" ", "")
            it.setSourceMainId()
        }
        // Edited sources are saved through insert with no URL filter, and their create time is
        // left as it was.
        getAppDb().filmSourceDao.insert(*source)
    }

    suspend fun enableSource(vararg source: FilmSource) = withContext(Dispatchers.IO) {
        // Enabling a source also enables its book city.
        getAppDb().filmSourceDao.update(*source.map { it.copy().enableBookCity().enableSource() }
            .toTypedArray())
    }

    suspend fun disableSource(vararg source: FilmSource) = withContext(Dispatchers.IO) {
        // Disabling a source also disables its book city.
        getAppDb().filmSourceDao.update(*source.map { it.copy().disableBookCity().disableSource() }
            .toTypedArray())
    }
    suspend fun enableBookCity(vararg source: FilmSource) = withContext(Dispatchers.IO) {
        getAppDb().filmSourceDao.update(*source.map { it.copy().enableBookCity() }
            .toTypedArray())
    }

    suspend fun disableBookCity(vararg source: FilmSource) = withContext(Dispatchers.IO) {
        getAppDb().filmSourceDao.update(*source.map { it.copy().disableBookCity() }
            .toTypedArray())
    }

    suspend fun deleteSource(vararg source: FilmSource) = withContext(Dispatchers.IO) {
        getAppDb().filmSourceDao.delete(*source)
    }
}
