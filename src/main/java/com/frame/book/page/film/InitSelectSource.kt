/*
 * Selects a film source by matching the current selection's id, or else the stored id, against the
 * enabled sources. If nothing matches, it falls back to the first enabled source, or null.
 */
package com.frame.book.page.film

import com.frame.plank.datastore.DataStoreBook
import com.brivotor.frame.data.appDb

class InitSelectSource(private val model: FilmCityViewModel) {

    suspend operator fun invoke() {
        val old = model.selectedSource.value
        val id = old?.sourceMainId ?: DataStoreBook.getBookCitySelectFilmSourceId()
        val enabled = appDb.filmSourceDao.allEnabledBookCity()
        val newSource = if (id.isEmpty()) null else enabled.firstOrNull {
            it.sourceMainId == id
        }
        model.selectSource(newSource ?: enabled.firstOrNull())
    }
}
