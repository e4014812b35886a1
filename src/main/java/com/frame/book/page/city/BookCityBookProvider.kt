/*
 * Binds one SearchBook into a book-city list row, filling the cover, the name, the intro and one
 * line that joins the author and each kind with " · ". The bookType field is copied onto the name
 * view on every bind. Taps go to the listener set in init. The companion's onBookItemClick opens
 * the book's detail page through the mesh book service.
 */
package com.frame.book.page.city

import app.util2.AppServices
import com.android.billingclient.api.i0_2
import com.dorvilin.ui.adapter.multi.MultiItemViewBindingHolder
import com.frame.book.databinding.BookItemBookCityBookInfoBinding
import com.frame.plank.refresh.ItemViewBindingProviderV2
import com.frame.plank.widget.BookCoverAuthor
import com.frame.plank.widget.BookCoverName
import com.frame.plank.widget.BookCoverUrl
import com.frame.plank.router.book.IMeshBookService
import com.brivotor.frame.data.entities.SearchBook

class BookCityBookProvider :
    ItemViewBindingProviderV2<BookItemBookCityBookInfoBinding, SearchBook>() {
    init {
        // The tap goes through find's merged UserCenterNavigateThree (its book city role).
        @Suppress("UNCHECKED_CAST")
        setOnItemClickListener(com.book.find.page.home.UserCenterNavigateThree(1) as com.dorvilin.ui.adapter.multi.OnItemClickListener<SearchBook>)
    }

    /**
     * Copied onto each row's name view during convert, so rows that are already bound keep the old
     * value until they are bound again.
     */
    var bookType = 0

    override fun convert(
        holder: MultiItemViewBindingHolder<BookItemBookCityBookInfoBinding>,
        viewBinding: BookItemBookCityBookInfoBinding,
        item: SearchBook,
        position: Int
    ) {
        viewBinding.ivBookCover.loadCover(BookCoverUrl(item.coverUrl), BookCoverName(item.name), BookCoverAuthor(item.author))
        viewBinding.bookName.bookName = i0_2.d(item.name)
        viewBinding.bookName.bookType = bookType
        viewBinding.tvBookIntro.text = i0_2.d(item.intro.orEmpty())
        // The builder collects "author · kind1 · kind2 · ", and the trailing separator is trimmed
        // at the end.
        val builder = StringBuilder()
        if (item.author.isNotEmpty()) {
            builder.append(item.author).append(" · ")
        }
        val kinds = item.kind
        if (!kinds.isNullOrEmpty()) {
            // The split does no trimming, so "A, B" gives the segment " B", and ",," puts an empty
            // segment between two separators.
            kinds.split(",").forEach {
                builder.append(it).append(" · ")
            }
        }
        // Strip the trailing " · " separator
        viewBinding.tvBookAuthor.text = i0_2.d(if (builder.length >= 3) {
            // Example: author "Lu" with kind "x,y" builds "Lu · x · y · ", and dropping 3
            // characters leaves "Lu · x · y". With no author and no kind the builder is empty and
            // the text is "".
            builder.dropLast(3).toString()
        } else builder.toString())
    }

    companion object {
        @JvmStatic
        fun onBookItemClick(position: Int, book: SearchBook) {
            // The detail lookup uses the book's name, author and bookSourceMainId; position is not
            // used.
            val service: IMeshBookService = AppServices.getMeshBookService()
            service.detailBook(book.name, book.author, book.bookSourceMainId)
        }
    }
}
