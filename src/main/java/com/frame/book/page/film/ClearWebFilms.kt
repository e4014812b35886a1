/*
 * Deletes every ServerWebFilmBean row through LitePal and returns the number of rows removed.
 */
package com.frame.book.page.film

import com.frame.plank.bean.ServerWebFilmBean
import org.litepal.LitePal

/**
 * 清空所有影视记录
 */
class ClearWebFilms {
    suspend operator fun invoke(): Int {
        return LitePal.deleteAll(ServerWebFilmBean::class.java)
    }
}
