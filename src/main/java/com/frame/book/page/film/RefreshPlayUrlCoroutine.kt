package com.frame.book.page.film

import com.dorvilin.base.ext.itemAt
import com.brivotor.frame.data.appDb
import com.brivotor.frame.data.entities.FilmPlayerUrlCache
import com.brivotor.frame.data.entities.MeshFilm
import com.brivotor.frame.model.webFilm.WebFilm
import kotlinx.coroutines.CoroutineScope
import text.isNotEmptyText
import util.AppSettings

/** 刷新播放地址 */
internal suspend fun CoroutineScope.refreshPlayUrl(activity: ActivityFilmPlayDetail): Pair<String, String>? {
    // Returns null when the source, play list or episode index is missing.
    val source = appDb.filmSourceDao.getFilmSourceByMainId(activity.viewModel.sourceMainId) ?: return null
    // Both indexes go through itemAt, so an out-of-range index gives null instead of throwing.
    return itemAt(activity.viewModel.playListIndex, activity.viewModel.film().allPlayList)?.list?.let {
        itemAt(activity.viewModel.playIndex, it)
    }?.let { playDetail ->
        WebFilm.getPlayUrlAwait(
            this,
            source,
            MeshFilm(activity.viewModel.filmId, activity.viewModel.film().name),
            playDetail.url ?: ""
        ).apply {
            //更新缓存地址
            if (isNotEmptyText()) {
                // Only a non-empty resolved url is cached, keyed by the episode url and the
                // current user.
                appDb.filmPlayerUrlDao.insert(
                    FilmPlayerUrlCache(
                        playDetail.url ?: "", this, userId = AppSettings.instance.currentUserId()
                    )
                )
            }
        } to (playDetail.name ?: "")
    }
}
