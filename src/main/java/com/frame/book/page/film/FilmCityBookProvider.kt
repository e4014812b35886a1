/*
 * Shows each FilmInfo in the film city list as a cover image and a name. When an item is tapped,
 * it opens the film detail route with the film URL and the main id of the source selected in the
 * shared FilmCityViewModel.
 */
package com.frame.book.page.film

import app.util2.AppServices
import com.dorvilin.ui.adapter.multi.MultiItemViewBindingHolder
import com.frame.book.databinding.BookItemBookCityFilmInfoBinding
import com.frame.plank.refresh.ItemViewBindingProviderV2
import com.frame.plank.widget.BookCoverName
import com.frame.plank.widget.BookCoverUrl
import com.brivotor.frame.data.entities.FilmInfo

class FilmCityBookProvider(private val viewModel: FilmCityViewModel) :
    ItemViewBindingProviderV2<BookItemBookCityFilmInfoBinding, FilmInfo>() {


    init {
        setOnItemClickListener { _, data ->
            AppServices.buildFilmDetailRoute().apply {
                putString("filmUrl", data.filmUrl)
                // The selection is read when the item is tapped, not when the provider is built;
                // with no source selected, the route gets a null sourceMainId.
                putString("sourceMainId", viewModel.selectedSource.value?.sourceMainId)
            }.navigate(null, null)
        }
    }

    override fun convert(
        holder: MultiItemViewBindingHolder<BookItemBookCityFilmInfoBinding>,
        viewBinding: BookItemBookCityFilmInfoBinding,
        item: FilmInfo,
        position: Int,
    ) {
        viewBinding.ivFilmCover.loadCover(BookCoverUrl(item.coverUrl), BookCoverName(item.name))
        viewBinding.tvFilmName.text = item.name
    }
}
