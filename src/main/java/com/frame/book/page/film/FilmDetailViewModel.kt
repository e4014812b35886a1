/*
 * Holds the film detail page's film id, source id and play URL, plus a detail state that starts as
 * Loading.
 */
package com.frame.book.page.film

import androidx.lifecycle.ViewModel
import com.frame.plank.http.ResultWrapper
import kotlinx.coroutines.flow.MutableStateFlow

class FilmDetailViewModel : ViewModel() {
    var filmId = ""
    var sourceId = ""
    var playUrl = ""

    val detailState = MutableStateFlow(ResultWrapper<Any>(ResultWrapper.Loading()))
}
