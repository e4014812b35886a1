/*
 * Binds FilmSource rows in a source-picker list and marks the row whose sourceMainId equals the
 * remembered selection. A click first records the clicked source's id, then passes the position
 * and source to the onSelect callback given to the constructor.
 */
package com.frame.book.page.film

import com.dorvilin.ui.adapter.multi.MultiItemViewBindingHolder
import com.frame.book.databinding.BookItemBookCitySelectSourceBinding
import com.frame.plank.refresh.ItemViewBindingProviderV2
import com.brivotor.frame.data.entities.film.FilmSource
import app.util3.ViewUtils

/**
 * 视频源适配器
 */
class SelectFilmSourceProvider(onSelect: (Int, FilmSource) -> Unit) :
    ItemViewBindingProviderV2<BookItemBookCitySelectSourceBinding, FilmSource>() {
    // 选中的sourceId
    var selectionSourceId = ""

    init {
        setOnItemClickListener { position, source ->
            selectionSourceId = source.sourceMainId
            onSelect(position, source)
        }
    }

    override fun convert(
        holder: MultiItemViewBindingHolder<BookItemBookCitySelectSourceBinding>?,
        viewBinding: BookItemBookCitySelectSourceBinding,
        item: FilmSource,
        position: Int
    ) {
        viewBinding.rbSourceType.text = "视频源"
        // The root and the icon take the same match result, so they are selected together, and the
        // speed view is always hidden for film sources.
        viewBinding.root.isSelected = item.sourceMainId == this.selectionSourceId
        viewBinding.selectIcon.isSelected = item.sourceMainId == this.selectionSourceId
        ViewUtils.goneView(viewBinding.tvSpeed)
        viewBinding.tvSourceName.text = item.sourceName
        viewBinding.tvSourceUrl.text = item.sourceUrl
    }

}
