/*
 * Stores films in LitePal, looked up by their film url through WebFilmDao. Queries page through
 * the table sorted by updateTime, newest first. clear and removeFilm run on the IO dispatcher, and
 * clear posts a SyncEvent afterwards.
 */
package com.frame.book.service

import android.content.Context
import app.event.SyncEvent
import com.alibaba.android.arouter.facade.annotation.Route
import com.frame.book.page.film.RemoveFilm
import com.frame.book.page.film.WebFilmDao
import com.frame.plank.bean.ServerWebFilmBean
import com.frame.plank.router.book.IWebFilmService
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.litepal.LitePal

/**
 * The film shelf: films saved from the film pages, kept on the device by their film url
 * (the film's signature), newest first.
 */
@Route(path = "/book/WebFilmService")
class WebFilmService : IWebFilmService {

    /**
     * Created on first use.
     */
    private val dao by lazy {
        WebFilmDao()
    }

    override fun init(context: Context) {

    }

    override fun prepare() {

    }

    /**
     * Posts a SyncEvent for whoever listens to reload.
     */
    override fun refresh() {
        LiveEventBus.get(SyncEvent::class.java).post(SyncEvent())
    }

    override fun inBookShelf(bookSignature: String): Boolean {
        return dao.findByUrl(bookSignature) != null
    }

    /**
     * Never null: an unknown url yields a new bean that holds only that url.
     */
    override fun findFilm(filmSignature: String): ServerWebFilmBean {
        return dao.findByUrl(filmSignature) ?: ServerWebFilmBean(filmUrl = filmSignature)
    }

    /**
     * pageIndex starts at 1.
     */
    override fun queryFilms(pageIndex: Int, pageSize: Int): List<ServerWebFilmBean> {
        // Page 1 of size 20 starts at offset 0 and page 3 at 40; a page index of 0 or less is
        // clamped to the first page.
        return LitePal.order("updateTime desc")
            .limit(pageSize)
            .offset((pageIndex - 1).coerceAtLeast(0) * pageSize)
            .find(ServerWebFilmBean::class.java)
    }

    override fun filmCount(): Int {
        return LitePal.count(ServerWebFilmBean::class.java)
    }

    override suspend fun clear() {
        withContext(Dispatchers.IO) {
            LitePal.deleteAll(ServerWebFilmBean::class.java)
        }
        // Posted only after the delete has finished.
        refresh()
    }

    override suspend fun removeFilm(bookSignature: String): Boolean {
        return withContext(Dispatchers.IO) {
            RemoveFilm(bookSignature)()
        }
    }

    /**
     * Delegates straight to the dao, with no dispatcher switch here.
     */
    override suspend fun addFilm(book: ServerWebFilmBean): Boolean {
        return dao.addFilm(book)
    }

    /**
     * The film shelf has no copy on the server: it lives on the device only, so there is
     * nothing to exchange.
     */
    override suspend fun synchronize() {

    }
}
