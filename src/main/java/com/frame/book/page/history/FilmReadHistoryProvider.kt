/*
 * Binds a film viewing-history entry into the same row layout that book history uses. Tapping a
 * row opens the film detail route. The init block registers one tap handler, which builds that
 * route with the film URL and source main id before navigating. convert sets the name and cover,
 * clears the source label and author, shows the intro when there is one, and shows the update
 * time. The delete icon asks for confirmation through the owning fragment, and its view model then
 * clears the entry keyed by film URL.
 */
package com.frame.book.page.history

import com.android.billingclient.api.i0_2
import com.dorvilin.ui.adapter.multi.ItemViewBindingProvider
import com.dorvilin.ui.adapter.multi.MultiItemViewBindingHolder
import com.frame.book.databinding.BookItemBookReadHistoryBinding
import com.frame.plank.bean.LocalFilmReadHistory
import com.frame.plank.widget.BookCoverAuthor
import com.frame.plank.widget.BookCoverName
import com.frame.plank.widget.BookCoverUrl
import dialogs.showConfirmDialog
import app.util2.AppServices
import text.StringUtils
import viewext.click

class FilmReadHistoryProvider(
    private val fragment: FragmentFilmReadHistory
) :
    ItemViewBindingProvider<BookItemBookReadHistoryBinding, LocalFilmReadHistory>() {
    init {
        setOnItemClickListener { _, item ->
            AppServices.buildFilmDetailRoute().apply {
                // Both extras are put onto the route before navigate is called, so the detail page
                // gets them at launch.
                putString("filmUrl", item.filmUrl)
                putString("sourceMainId", item.sourceMainId)
            }.navigate(null, null)
        }
    }

    override fun convert(
        holder: MultiItemViewBindingHolder<BookItemBookReadHistoryBinding>?,
        viewBinding: BookItemBookReadHistoryBinding,
        item: LocalFilmReadHistory,
        position: Int
    ) {
        viewBinding.bookName.setBookType(-1)
        viewBinding.bookName.setBookName(item.name)
        viewBinding.ivBookImg.loadCover(
            BookCoverUrl(item.cover),
            BookCoverName(item.name),
            BookCoverAuthor("")
        )
        // The book layout's source label has no film equivalent, so it is cleared on every bind to
        // avoid leftover text from recycled rows.
        viewBinding.tvSourceName.text = ""
        // Both branches assign the text, so a film without an intro never shows a previous row's
        // intro.
        if (StringUtils.isNotEmpty(item.intro))
            viewBinding.tvBookPercent.text = "简介：${item.intro}"
        else viewBinding.tvBookPercent.text = ""
        viewBinding.tvBookTime.text = item.getUpdateTime()
        // Ask for confirmation before removing the entry from the history
        viewBinding.ivDel.click {
            fragment.showConfirmDialog {
                message = i0_2.d("确定要删除观看历史吗？")
                // Film history is keyed by film URL rather than an id, and a null URL is passed on
                // as an empty string.
                onConfirmCallback = {
                    fragment.viewModel.clearFilmHistory(item.filmUrl ?: "")
                }
            }
        }
    }
}
