/*
 * Deletes every stored film record whose filmUrl matches, then tells the web film service to
 * refresh. It returns true whether or not any row matched.
 */
package com.frame.book.page.film

import com.frame.plank.bean.ServerWebFilmBean
import org.litepal.LitePal
import app.util2.AppServices

class RemoveFilm(private val filmUrl: String) {
    suspend operator fun invoke(): Boolean {
        LitePal.deleteAll(ServerWebFilmBean::class.java, "filmUrl = ?", filmUrl)
        AppServices.getWebFilmService().refresh()
        return true
    }
}
