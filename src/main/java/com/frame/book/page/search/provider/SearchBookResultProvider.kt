/*
 * Binds one search-result row that holds either a book or a film, and opens the matching detail
 * page on a tap. Book rows show the name, author, intro and cover, plus a count of non-index
 * sources. Film rows show the name, source name, intro and cover, and hide the count. Click
 * handling is set once in init, while convert runs on every bind.
 */
package com.frame.book.page.search.provider

import android.support.v4.media.f_2
import kotlinx.coroutines.launch
import com.dorvilin.base.ext.tryLaunch
import com.dorvilin.base.ext.mainScope
import com.dorvilin.ui.adapter.multi.MultiItemViewBindingHolder
import com.frame.book.databinding.BookItemSearchResultBookBinding
import com.frame.plank.refresh.ItemViewBindingProviderV2
import com.frame.plank.widget.BookCoverAuthor
import com.frame.plank.widget.BookCoverName
import com.frame.plank.widget.BookCoverUrl
import com.brivotor.frame.data.appDb
import com.brivotor.frame.data.entities.isIndexSource
import app.util2.AppServices
import viewext.hide
import viewext.show

/**
 * 搜索结果里的书本数据
 */
class SearchBookResultProvider : ItemViewBindingProviderV2<BookItemSearchResultBookBinding, SearchItem>() {

    init {

        setOnItemClickListener { _, item ->
            val clickBook = item.book
            if (null != clickBook) {
                mainScope.launch {
                    // Looks up a stored search book with the same name and author, and falls back
                    // to the tapped book. The detail call then uses the stored bookSourceMainId
                    // when one exists.
                    val findBook = appDb.searchBookDao.getFirstByNameAuthor(clickBook.name, clickBook.author) ?: clickBook
                    AppServices.getMeshBookService().detailBook(findBook.name, findBook.author, findBook.bookSourceMainId)
                }
            }

            val clickFilm = item.film
            if (null != clickFilm) {
                mainScope.launch {
                    val request = AppServices.buildFilmDetailRoute()
                    request.withString("filmUrl", clickFilm.filmUrl)
                    request.withString("sourceMainId", clickFilm.sourceMainId)
                    request.navigate(null, null)
                }
            }
        }
    }

    /**
     * Hides the source count badge when the count is zero or less, so no "0" is shown; for
     * example, a size of 3 shows "3".
     */
    private fun upBookSourceSize(viewBinding: BookItemSearchResultBookBinding, size: Int) {
        if (size > 0) {
            viewBinding.rbBookSourceSize.show()
            viewBinding.rbBookSourceSize.text = size.toString()
        } else {
            viewBinding.rbBookSourceSize.hide()
        }
    }

    override fun convert(holder: MultiItemViewBindingHolder<BookItemSearchResultBookBinding>?, viewBinding: BookItemSearchResultBookBinding, item: SearchItem, position: Int) {
        val book = item.book
        if (null != book) {
            viewBinding.tvBookName.text = book.name
            viewBinding.tvBookAuthor.text = book.author

            tryLaunch {
                // Index sources are left out of the count; for example, three ids of which one is
                // an index source show 2.
                val filter = book.bookSourceIdList.filter { bookSource -> !bookSource.isIndexSource() }
                upBookSourceSize(viewBinding, filter.size)
            }

            if (book.intro.isNullOrEmpty()) {
                viewBinding.tvBookDesc.setText("暂无简介")
            } else {
                f_2.e("简介：", book.intro, viewBinding.tvBookDesc)
            }
            viewBinding.ivBookPic.loadCover(BookCoverUrl(book.coverUrl), BookCoverName(book.name), BookCoverAuthor(book.author))
        } else {
            val film = item.film
            if (null != film) {
                viewBinding.tvBookName.setText(film.name)
                viewBinding.tvBookAuthor.text = film.filmSource?.sourceName
                // Hidden because film rows have no source count, and a recycled view may still
                // show a count from a book.
                viewBinding.rbBookSourceSize.hide()
                if (film.intro.isNullOrEmpty()) {
                    viewBinding.tvBookDesc.setText("暂无简介")
                } else {
                    f_2.e("简介：", film.intro, viewBinding.tvBookDesc)
                }
                // A null film cover or name becomes an empty string, and the author is passed as
                // empty.
                viewBinding.ivBookPic.loadCover(BookCoverUrl(film.coverUrl ?: ""), BookCoverName(film.name ?: ""), BookCoverAuthor(""))
            }
        }
    }

}
