package com.frame.book.page.film

import com.brivotor.frame.data.appDb
import com.brivotor.frame.data.entities.FilmPlayerUrlCache
import com.brivotor.frame.data.entities.MeshFilm
import com.brivotor.frame.model.webFilm.WebFilm
import kotlinx.coroutines.CoroutineScope
import text.StringUtils
import app.util.AppSettings

/** 刷新播放地址 */
internal suspend fun CoroutineScope.refreshPlayUrl(activity: ActivityFilmPlayDetail): Pair<String, String>? {
    // Returns null when the source, play list or episode index is missing.
    val source = appDb.filmSourceDao.getFilmSourceByMainId(activity.viewModel.sourceMainId) ?: return null
    // Both indexes go through getOrNull, so an out-of-range index gives null instead of throwing.
    return activity.viewModel.filmInfo.allPlayList.getOrNull(activity.viewModel.lineIndex)?.list?.let {
        it.getOrNull(activity.viewModel.episodeIndex)
    }?.let { playDetail ->
        WebFilm.getPlayUrlAwait(
            this,
            source,
            MeshFilm(filmUrl = activity.viewModel.filmId, name = activity.viewModel.filmInfo.name),
            playDetail.url ?: ""
        ).apply {
            //更新缓存地址
            if (StringUtils.isNotBlank(this)) {
                // Only a non-empty resolved url is cached, keyed by the episode url, from now.
                appDb.filmPlayerUrlDao.insert(
                    FilmPlayerUrlCache(
                        filmDetailUrl = playDetail.url ?: "", playUrl = this, createTime = AppSettings.currentTime()
                    )
                )
            }
        } to (playDetail.name ?: "")
    }
}
