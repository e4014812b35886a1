/*
 * When the add-to-shelf row is tapped, sends the film's cover, name, url and source id to the web
 * film service inside the fragment's lifecycleScope. It then disables the row and sets its text to
 * book_yijingtianjiadaoshujia.
 */
package com.frame.book.page.film

import android.widget.LinearLayout
import androidx.lifecycle.lifecycleScope
import com.dorvilin.base.ext.mainScope
import com.frame.book.R
import com.frame.plank.bean.ServerWebFilmBean
import com.brivotor.frame.data.entities.FilmInfo
import app.util2.AppServices

class FilmDetailBookClickListener(
    private val detail: FragmentFilmDetail,
    private val filmInfo: FilmInfo
) : (LinearLayout) -> Unit {

    override fun invoke(it: LinearLayout) {
        detail.lifecycleScope.mainScope {
            AppServices.getWebFilmService().addFilm(
                ServerWebFilmBean(
                    filmInfo.coverUrl,
                    filmInfo.name,
                    filmInfo.filmUrl,
                    filmInfo.sourceMainId
                )
            )
            // This step follows addFilm in the same block, so the row stays enabled while that
            // call runs.
            detail.viewBinding.llAddBook.isEnabled = false
            detail.viewBinding.tvAddBook.text =
                detail.getString(R.string.book_yijingtianjiadaoshujia)
        }
    }

}
