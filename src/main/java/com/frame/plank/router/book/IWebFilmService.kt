/*
 * Declares an ARouter service for the web film shelf. It provides signature lookups, paged queries
 * with a total count, and suspend add, remove, clear and sync operations.
 */
package com.frame.plank.router.book

import com.alibaba.android.arouter.facade.template.IProvider
import com.frame.plank.bean.ServerWebFilmBean

interface IWebFilmService : IProvider {
    fun prepare()
    fun refresh()
    fun inBookShelf(bookSignature: String): Boolean
    /**
     * Non-null, unlike the nullable findBook of the web book service.
     */
    fun findFilm(filmSignature: String): ServerWebFilmBean
    fun queryFilms(pageIndex: Int, pageSize: Int): List<ServerWebFilmBean>
    fun filmCount(): Int
    suspend fun clear()
    suspend fun removeFilm(bookSignature: String): Boolean
    suspend fun addFilm(book: ServerWebFilmBean): Boolean
    suspend fun synchronize()
}
