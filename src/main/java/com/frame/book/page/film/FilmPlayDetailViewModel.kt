/*
 * Finds a playable URL for one episode and publishes it through playState. playFilm picks a line
 * by lineIndex and an episode by episodeIndex. It reuses a recent cached URL from the app
 * database. Otherwise it asks WebFilm for a URL using the film source stored under sourceMainId.
 * Any non-blank result is cached. filmInfo, filmId, sourceMainId and lineIndex must be set before
 * calling playFilm, because filmInfo is lateinit.
 */
package com.frame.book.page.film

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dorvilin.base.ext.tryLaunch
import com.frame.plank.http.ResultWrapper
import com.brivotor.frame.data.entities.FilmInfo
import com.brivotor.frame.data.entities.FilmPlayerUrlCache
import com.brivotor.frame.data.entities.MeshFilm
import com.brivotor.frame.data.getAppDb
import com.brivotor.frame.model.webFilm.WebFilm
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.sync.Mutex
import text.StringUtils
import app.util.AppSettings

class FilmPlayDetailViewModel : ViewModel() {
    lateinit var filmInfo: FilmInfo
    var filmId = ""
    var sourceMainId = ""

    /**
     * At -1 the getOrNull lookups in playFilm find nothing, so it returns without changing
     * playState, not even to Loading.
     */
    var lineIndex = -1
    var episodeIndex = -1

    val progress = MutableStateFlow(0L)
    val playState = MutableStateFlow(ResultWrapper<PlayInfo>(ResultWrapper.Loading()))

    val playMutex = Mutex()


    fun playFilm(index: Int) {
        // A negative index keeps the previous episodeIndex, so playFilm(-1) plays the current
        // episode again.
        if (index >= 0) {
            this.episodeIndex = index
        }

        viewModelScope.tryLaunch({
            viewModelScope.tryLaunch {
                playState.value = ResultWrapper(ResultWrapper.Failure(RuntimeException()))
            }
        }) {
            val line = filmInfo.allPlayList.getOrNull(lineIndex) ?: return@tryLaunch
            val episodes = line.list ?: return@tryLaunch
            val detail = episodes.getOrNull(episodeIndex) ?: return@tryLaunch
            playState.value = ResultWrapper(ResultWrapper.Loading())

            val currentTime = AppSettings.currentTime()
            val cache =
                getAppDb().getFilmPlayerUrlDao()
                    .getCacheByDetailUrl(detail.url ?: "")
            // A cached play URL is reused for ten minutes
            if (cache != null && currentTime - cache.createTime <= TimeUnit.MINUTES.toMillis(10)) {
                // Carries the cached progress along with the URL. For example, a cache created 9
                // minutes ago is used, while one created 11 minutes ago is fetched again.
                playState.value =
                    ResultWrapper(
                        PlayInfo(
                            url = cache.playUrl,
                            name = detail.name ?: "",
                            progress = cache.progress
                        )
                    )
                return@tryLaunch
            }

            val filmSource =
                getAppDb().getFilmSourceDao().getFilmSourceByMainId(this@FilmPlayDetailViewModel.sourceMainId)
            // With no film source stored under sourceMainId, no URL can be fetched, so this
            // reports a Failure.
            if (filmSource == null) {
                playState.value = ResultWrapper(ResultWrapper.Failure(RuntimeException()))
                return@tryLaunch
            }

            val webFilm = WebFilm.getPlayUrlAwait(
                scope = this,
                source = filmSource,
                film = MeshFilm(filmUrl = filmId, name = filmInfo.name),
                playUrl = detail.url ?: ""
            )
            // A blank URL is not cached, so the next call fetches again. It is still published
            // below as the play URL.
            if (StringUtils.isNotBlank(webFilm)) {
                getAppDb().getFilmPlayerUrlDao().insert(
                    FilmPlayerUrlCache(
                        filmDetailUrl = detail.url ?: "",
                        playUrl = webFilm,
                        createTime = AppSettings.currentTime()
                    )
                )
            }

            playState.value =
                ResultWrapper(PlayInfo(url = webFilm, name = detail.name ?: ""))
        }
    }
}
