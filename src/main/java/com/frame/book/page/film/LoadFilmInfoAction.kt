/*
 * Loads the film info for the view model's ids and stores it, then emits a progress tick and
 * records history when a book service exists. If no row is found, it stops.
 */
package com.frame.book.page.film

import android.os.SystemClock
import com.brivotor.frame.data.getAppDb
import app.util2.AppServices

internal suspend fun FilmPlayDetailViewModel.loadFilmInfo() {
    val filmInfo =
        getAppDb().filmInfoDao.getFilmInfo(sourceMainId, filmId) ?: return
    this.filmInfo = filmInfo
    progress.emit(SystemClock.currentThreadTimeMillis())
    with(filmInfo) {
        AppServices.getBookService()?.addFilmHistory(filmUrl ?: "", name, coverUrl, intro ?: "", this@loadFilmInfo.sourceMainId)
    }
}
