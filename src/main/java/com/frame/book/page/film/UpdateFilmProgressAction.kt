/*
 * Saves the playback position onto the cached entry for the play url, under playMutex so updates
 * run one at a time. Unknown urls are ignored.
 */
package com.frame.book.page.film

import com.brivotor.frame.data.getAppDb
import kotlinx.coroutines.sync.withLock

internal suspend fun FilmPlayDetailViewModel.updateFilmProgress(
    url: String,
    progress: Long
) {
    playMutex.withLock {
        getAppDb().filmPlayerUrlDao
            .getCacheByPlayUrl(url)
            ?.let {
                it.progress = progress
                getAppDb().filmPlayerUrlDao.update(it)
            }
    }
}
