package com.frame.fengshen.fragment.source.edit.film

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.util.JsonUtils
import app.util.KeyDeriver
import kotlinx.coroutines.launch
import com.dorvilin.base.ext.mainScope
import com.brivotor.frame.data.entities.film.FilmSource
import com.brivotor.frame.help.FilmSourceHelp

/**
 * Shared through activityViewModels, so every info fragment of one edit screen reads and writes
 * this same source.
 */
class FilmSourceEditViewModel : ViewModel() {
    var sourceType = "2" //2: a new, 1: old one

    // MD5 of the source's JSON, taken once on first access
    var sourceHash: String = ""
    internal var source: FilmSource = FilmSource()
    fun getSource(): FilmSource {
        if (sourceHash.isEmpty()) {
            // Hash is taken only while sourceHash is empty, so later edits never refresh it; it
            // keeps the state seen on first access.
            sourceHash = KeyDeriver.derive(JsonUtils.toJson(source))
        }
        return source
    }

    /** The source being edited (its first read takes the baseline hash). */
    val filmSource: FilmSource get() = getSource()

    fun saveFilmSource(callback: () -> Unit) {
        viewModelScope.launch {
            if (sourceType == "2") {  // new
                getSource().setSelfBuildFromType()
                // A new source copies sourceUrl into miSourceUrl before insert, so both hold the
                // same URL at that point.
                getSource().miSourceUrl = getSource().sourceUrl
                FilmSourceHelp.insertFilmSource(getSource())
            } else {
                FilmSourceHelp.editFilmSource(getSource())
            }
            // Callback runs on the main scope after the insert or edit, so it may touch views.
            viewModelScope.mainScope { callback() }
        }
    }
}
