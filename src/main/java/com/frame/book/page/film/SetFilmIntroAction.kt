/*
 * Changes the intro view only when the key derived from the intro differs from playUrl, which then
 * takes that key. View updates run on the main dispatcher.
 */
package com.frame.book.page.film

import utils.ResUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.util.KeyDeriver

internal suspend fun FragmentFilmDetail.setFilmIntro(intro: String) {
    val newPlayUrl = KeyDeriver.derive(intro) ?: ""
    if (viewModel.playUrl != newPlayUrl) {
        viewModel.playUrl = newPlayUrl
        withContext(Dispatchers.Main) {
            viewBinding.tvFilmInfo.needCollapse = false
            viewBinding.tvFilmInfo.collapseContent(ResUtils.getString(intro))
            viewBinding.tvFilmInfo.setSelectable(null)
        }
    }
}
