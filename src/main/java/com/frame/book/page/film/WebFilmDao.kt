/*
 * Stores web films through LitePal and skips entries that have no url or are already saved under
 * the same url. After each save it refreshes two app services.
 */
package com.frame.book.page.film

import com.frame.plank.bean.ServerWebFilmBean
import app.util2.AppServices
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.litepal.LitePal

class WebFilmDao {


    /**
     * Returns true only when a new row was saved. An empty url or an existing match returns false.
     */
    suspend fun addFilm(serverWebFilmBean: ServerWebFilmBean): Boolean {
        var isSucc = false
        withContext(Dispatchers.IO) {
            if (serverWebFilmBean.filmUrl.isNullOrEmpty()) return@withContext
            val exits = findByUrl(serverWebFilmBean.filmUrl ?: "")
            if (exits != null) return@withContext
            serverWebFilmBean.save()
            AppServices.getWebFilmService().refresh()
            AppServices.getMeshBookService().refresh()
            isSucc = true
        }
        return isSucc
    }

    fun findByUrl(filmUrl: String): ServerWebFilmBean? {
        return try {
            LitePal.where("filmUrl = ?", filmUrl)
                .findFirst(ServerWebFilmBean::class.java)
        } catch (e: Throwable) {
            null
        }
    }
}
