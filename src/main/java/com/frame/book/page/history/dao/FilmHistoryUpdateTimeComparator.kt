/*
 * Orders film read histories by update_time descending, so the newest comes first.
 */
package com.frame.book.page.history.dao

import com.frame.plank.bean.LocalFilmReadHistory

class FilmHistoryUpdateTimeComparator : Comparator<LocalFilmReadHistory> {
    override fun compare(o1: LocalFilmReadHistory, o2: LocalFilmReadHistory) = compareValues(o2.update_time, o1.update_time)
}
