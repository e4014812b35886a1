/*
 * Walks every entry of every play source in the view model's film info, resolves a play url for
 * each through WebFilm and caches it with the current time. The ensureActive checks let
 * cancellation stop the walk between entries.
 */
package com.frame.book.page.film

import com.brivotor.frame.data.entities.FilmPlayerUrlCache
import com.brivotor.frame.data.entities.MeshFilm
import com.brivotor.frame.data.getAppDb
import com.brivotor.frame.model.webFilm.WebFilm
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import text.StringUtils
import app.util.AppSettings

internal suspend fun CoroutineScope.loadAllPlayFilm(model: FilmPlayDetailViewModel) {
    model.filmInfo.allPlayList.forEach { source ->
        ensureActive()
        source.list?.forEach { detail ->
            ensureActive()
            val time = AppSettings.currentTime()
            val play =
                getAppDb().filmPlayerUrlDao.getCacheByDetailUrl(detail.url ?: "")
            // a cached play url is reused for ten minutes
            if (play != null && time - play.createTime <= 600000L) {
                return@forEach
            }
            val filmSource =
                getAppDb().filmSourceDao.getFilmSourceByMainId(model.sourceMainId)
            // If sourceMainId has no film source, the entry stays uncached, and the lookup repeats
            // for each entry.
            if (filmSource != null) {
                val str =
                    WebFilm.getPlayUrlAwait(
                        this, filmSource,
                        MeshFilm(model.filmId, model.filmInfo.name),
                        (detail.url
                            ?: "")
                    )
                // An empty result is not cached, so the entry is tried again on the next run.
                if (!StringUtils.isNotEmpty(str)) return@forEach
                getAppDb().filmPlayerUrlDao.insert(
                    FilmPlayerUrlCache(
                        detail.url ?: "",
                        str,
                        createTime = AppSettings.currentTime()
                    )
                )
            }
        }
    }
}
